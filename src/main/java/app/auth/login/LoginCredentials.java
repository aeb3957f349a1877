/*
 * Three parcelable ways to sign in: an email and password pair, and two marker types for Facebook
 * and Google that carry no data. The pair is compared and hashed by both strings and written to a
 * parcel as email, then password. Each marker has one shared INSTANCE and equals any object of its
 * own class. It writes a single int, which its creator reads back and discards before returning
 * INSTANCE.
 */
package app.auth.login;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LoginCredentials extends Parcelable {

    public final class CustomCredentials implements LoginCredentials {
        @NotNull
        public final static Parcelable.Creator<CustomCredentials> CREATOR = new CustomCredentialsCreator();
        @NotNull
        public final String email;
        @NotNull
        public final String password;

        public CustomCredentials(@NotNull String email, @NotNull String password) {
            Intrinsics.checkNotNullParameter(email, "email");
            Intrinsics.checkNotNullParameter(password, "password");
            this.email = email;
            this.password = password;
        }

        @Override  // java.lang.Object
        @NotNull
        public String toString() {
            return "Custom(email=" + email + ", password=" + password + ")";
        }

        @Override  // java.lang.Object
        public int hashCode() {
            // Computes 31 times the email hash plus the password hash, wrapping on overflow; email
            // "a" and password "b" give 97 * 31 + 98 = 3105.
            return (this.email.hashCode() * 31) + this.password.hashCode();
        }

        @Override  // java.lang.Object
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CustomCredentials)) {
                return false;
            }
            CustomCredentials credentialsCustom = (CustomCredentials) other;
            // areEqual is null-safe, though both fields are non-null after the constructor's
            // checks.
            if (!Intrinsics.areEqual(this.email, credentialsCustom.email)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.password, credentialsCustom.password)) {
                return false;
            }
            return true;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * The write order must match createFromParcel, which reads email first and password
         * second.
         */
        public void writeToParcel(@NotNull Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeString(this.email);
            out.writeString(this.password);
        }

        public static final class CustomCredentialsCreator implements Parcelable.Creator<CustomCredentials> {
            @NotNull
            @Override
            public CustomCredentials createFromParcel(@NotNull Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Java evaluates arguments left to right, so the first string read becomes email;
                // a null string from the parcel makes the constructor's check throw.
                return new CustomCredentials(parcel.readString(), parcel.readString());
            }

            @Override
            @NotNull
            public CustomCredentials[] newArray(int size) {
                // Returns an array of the given size with every slot null.
                return new CustomCredentials[size];
            }
        }
    }

    final class FacebookCredentials implements LoginCredentials {
        public final static FacebookCredentials INSTANCE = new FacebookCredentials();
        @NotNull
        public final static Parcelable.Creator<FacebookCredentials> CREATOR = new FacebookCredentialsCreator();

        @Override  // java.lang.Object
        @NotNull
        public String toString() {
            return "Facebook";
        }

        @Override  // java.lang.Object
        public int hashCode() {
            // A fixed value keeps hashCode consistent with equals, which treats every
            // FacebookCredentials as equal.
            return -1555326305;
        }

        @Override  // java.lang.Object
        public boolean equals(@Nullable Object other) {
            // Any FacebookCredentials counts as equal, not only INSTANCE.
            if (this != other) {
                return other instanceof FacebookCredentials;
            }
            return true;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(@NotNull Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // The marker has no fields, so the int 1 is only a placeholder. It must stay paired
            // with the readInt in the creator, or later values in the parcel would be read out of
            // place.
            out.writeInt(1);
        }

        public static final class FacebookCredentialsCreator implements Parcelable.Creator<FacebookCredentials> {
            @NotNull
            @Override
            public FacebookCredentials createFromParcel(@NotNull Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Consumes the placeholder int and returns the shared instance instead of a new
                // object.
                parcel.readInt();
                return FacebookCredentials.INSTANCE;
            }

            @Override
            @NotNull
            public FacebookCredentials[] newArray(int size) {
                return new FacebookCredentials[size];
            }
        }
    }

    final class GoogleCredentials implements LoginCredentials {
        public final static GoogleCredentials INSTANCE = new GoogleCredentials();
        @NotNull
        public final static Parcelable.Creator<GoogleCredentials> CREATOR = new GoogleCredentialsCreator();

        @Override  // java.lang.Object
        @NotNull
        public String toString() {
            return "Google";
        }

        @Override  // java.lang.Object
        public int hashCode() {
            // Fixed, as with the Facebook marker, since every GoogleCredentials is equal.
            return 2109571154;
        }

        @Override  // java.lang.Object
        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                return obj instanceof GoogleCredentials;
            }
            return true;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(@NotNull Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Same one-int placeholder as the Facebook marker, read back and discarded by
            // GoogleCredentialsCreator.
            out.writeInt(1);
        }

        public static final class GoogleCredentialsCreator implements Parcelable.Creator<GoogleCredentials> {
            @NotNull
            @Override
            public GoogleCredentials createFromParcel(@NotNull Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                return GoogleCredentials.INSTANCE;
            }

            @Override
            @NotNull
            public GoogleCredentials[] newArray(int size) {
                return new GoogleCredentials[size];
            }
        }
    }
}
