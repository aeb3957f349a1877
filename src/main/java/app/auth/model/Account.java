package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import bc.v_2;

import di.b_2;
import di.n_2;

import hi.b0_2;
import hi.c1_2;
import hi.n1_2;
import hi.x_2;

/**
 * The Account class represents a user account.
 *
 * @param id         The id of this account
 * @param email      The email of this account, may be null
 * @param authToken  The authentication token used to authorize requests
 * @param loginType The login type of this account
 */
@di.i_2
public final class Account implements Parcelable {

    /**
     * Static accessor for the serializer; callers obtain it through Companion.serializer().
     */
    public static final Companion Companion = new Companion();

    // Property serializers; only loginType needs its own
    public static final b_2<Object>[] childSerializers;

    public final String id;
    public final String email;
    public final String authToken;
    public final AccountType loginType;

    static {
        // Only index 3 (loginType) has an entry, built from AccountType.values(). Indices 0 to 2
        // stay null because the string serializer is supplied directly in b() and in the encoder.
        childSerializers = new b_2[]{null, null, null, new x_2("com.quanoria.android.apps.auth.lib.android.model.data.MLoginType",
                AccountType.values())};
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final class Companion {
        public final b_2<Account> serializer() {
            return AccountSerializer.INSTANCE;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Account)) {
            return false;
        }
        Account other = (Account) obj;
        String otherId = other.id;
        if (!ih.i_2.a(this.id, otherId)) {
            return false;
        }
        if (!ih.i_2.a(this.email, other.email)) {
            return false;
        }
        if (!ih.i_2.a(this.authToken, other.authToken)) {
            return false;
        }
        return this.loginType == other.loginType;
    }

    @Override
    public final int hashCode() {
        // email is the only field that may be null and contributes 0 when absent. The remaining
        // fields follow the same order as equals.
        int hash = this.id.hashCode() * 31;
        String str = this.email;
        return this.loginType.hashCode() + androidx.recyclerview.widget.b_2.f(this.authToken,
                (hash + (str == null ? 0 : str.hashCode())) * 31, 31);
    }

    @Override
    public final String toString() {
        return "MAccount(id=" + this.id + ", email=" + this.email + ", authToken=" + this.authToken + ", loginType=" + this.loginType + ")";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        ih.i_2.f(out, "out");
        // The write order is id, email, authToken, loginType, and createFromParcel must read in
        // exactly this order.
        out.writeString(this.id);
        out.writeString(this.email);
        out.writeString(this.authToken);
        // The enum travels by constant name. Renaming a constant makes valueOf throw
        // IllegalArgumentException for parcels written before the rename.
        out.writeString(this.loginType.name());
    }

    public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            ih.i_2.f(parcel, "parcel");
            // Arguments are evaluated left to right, so the four readString calls consume the
            // parcel in the order writeToParcel wrote it.
            return new Account(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    AccountType.valueOf(parcel.readString())
            );
        }

        @Override
        public final Object[] newArray(int size) {
            return new Account[size];
        }

    };

    public static final class AccountSerializer implements b0_2 {

        public static final AccountSerializer INSTANCE;

        public static final c1_2 descriptor;

        static {
            AccountSerializer accountSerializer = new AccountSerializer();
            INSTANCE = accountSerializer;
            c1_2 serialDescriptor = new c1_2("com.quanoria.android.apps.auth.lib.android.model.data.MAccount",
                    accountSerializer, 4);
            serialDescriptor.m("id", false);
            serialDescriptor.m("email", false);
            serialDescriptor.m("authToken", false);
            serialDescriptor.m("loginType", false);
            descriptor = serialDescriptor;
        }

        @Override
        public final fi.e a() {
            return descriptor;
        }

        @Override
        public final b_2<?>[] b() {
            b_2<Object>[] serializers = childSerializers;
            b_2 stringSerializer = n1_2.a;
            // email at index 1 uses the string serializer wrapped separately from the others,
            // matching the nullable read at index 1 and the nullable write in e().
            return new b_2[]{stringSerializer, ei.a_2.b(stringSerializer), stringSerializer, serializers[3]};
        }

        @Override
        public final void c() {
        }

        @Override
        public final Object d(gi.c_2 decoder) {
            ih.i_2.f(decoder, "decoder");
            c1_2 serialDescriptor = descriptor;
            gi.a_2 compositeDecoder = decoder.c_5(serialDescriptor);
            b_2<Object>[] serializers = childSerializers;
            compositeDecoder.D();
            String id = null;
            String email = null;
            AccountType loginType = null;
            String authToken = null;
            boolean continueDecoding = true;
            int elementIndex = 0;
            while (continueDecoding) {
                // Elements may arrive in any order. A returned index of -1 ends the loop, and any
                // index outside 0..3 throws. The bits are id 1, email 2, authToken 4, loginType 8.
                int propertyIndex = compositeDecoder.g0(serialDescriptor);
                if (propertyIndex == -1) {
                    continueDecoding = false;
                } else if (propertyIndex != 0) {
                    if (propertyIndex != 1) {
                        if (propertyIndex != 2) {
                            if (propertyIndex != 3) {
                                throw new n_2(propertyIndex);
                            }
                            loginType = (AccountType) compositeDecoder.W(serialDescriptor, 3,
                                    serializers[3], loginType);
                            elementIndex |= 8;
                        } else {
                            authToken = compositeDecoder.P(serialDescriptor, 2);
                            elementIndex |= 4;
                        }
                    } else {
                        email = (String) compositeDecoder.p(serialDescriptor, 1, n1_2.a , email);
                        elementIndex |= 2;
                    }
                } else {
                    id = compositeDecoder.P(serialDescriptor, 0);
                    elementIndex |= 1;
                }
            }
            compositeDecoder.b(serialDescriptor);
            return new Account(elementIndex, id, email, authToken, loginType);
        }

        @Override
        public final void e(gi.d_2 encoder, Object obj) {
            Account value = (Account) obj;
            ih.i_2.f(encoder, "encoder");
            ih.i_2.f(value, "value");
            c1_2 serialDescriptor = descriptor;
            gi.b_2 compositeEncoder = encoder.c(serialDescriptor);
            compositeEncoder.w(serialDescriptor, 0, value.id);
            compositeEncoder.a0(serialDescriptor, 1, n1_2.a, value.email);
            compositeEncoder.w(serialDescriptor, 2, value.authToken);
            compositeEncoder.R(serialDescriptor, 3, childSerializers[3], value.loginType);
            compositeEncoder.b(serialDescriptor);
        }
    }

    /**
     * email is the only argument without a check and may be null. The other three are required.
     */
    public Account(String id, String email, String authToken, AccountType loginType) {
        ih.i_2.f(id, "id");
        ih.i_2.f(authToken, "authToken");
        ih.i_2.f(loginType, "loginType");
        this.id = id;
        this.email = email;
        this.authToken = authToken;
        this.loginType = loginType;
    }

    // Used by the serializer; all four fields are required
    public Account(int seen, String id, String email, String authToken, AccountType loginType) {
        // The mask must be 15, so all four elements must be present, including email even when its
        // value is null. For example, input lacking "email" gives seen = 13 (1 | 4 | 8), which
        // fails the check.
        if (15 != (seen & 15)) {
            v_2.j0(seen, 15, AccountSerializer.descriptor);
            throw null;
        }
        this.id = id;
        this.email = email;
        this.authToken = authToken;
        this.loginType = loginType;
    }
}
