/*
 * A Parcelable state with two forms. NotSynced has no cloud id and is used through its single
 * INSTANCE. Synced carries a non-null cloud id string. Each form has its own CREATOR and parcel
 * layout: NotSynced writes one int that its reader consumes and drops, and Synced writes just the
 * id string. remoteId gives the same value as getCloudId, which is null for NotSynced.
 */
package app.measure;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public interface SyncState extends Parcelable {

    @Nullable
    String getCloudId();

    /** The cloud id, under the name the sync code reads it by. */
    @Nullable
    default String remoteId() {
        return getCloudId();
    }

    public static final class NotSynced implements SyncState {

        /**
         * The shared value for the not-synced state, which CREATOR also returns.
         */
        public static final NotSynced INSTANCE =
                new NotSynced();

        public static final Creator<NotSynced> CREATOR = new Creator<NotSynced>() {
            @NonNull
            @Override
            public NotSynced createFromParcel(@NonNull Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The int written by writeToParcel is read and discarded so the parcel position
                // stays aligned for whatever follows.
                parcel.readInt();
                return INSTANCE;
            }

            @NonNull
            @Override
            public NotSynced[] newArray(int size) {
                return new NotSynced[size];
            }
        };

        @Nullable
        @Override
        public String getCloudId() {
            return null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeInt(1);
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) return true;
            // Any NotSynced instance counts as equal, not just INSTANCE.
            return o instanceof NotSynced;
        }

        @Override
        public int hashCode() {
            // A fixed value so every NotSynced hashes alike, as equals requires.
            return -626291278;
        }

        @NonNull
        @Override
        public String toString() {
            return "NotSynced";
        }

    }

    public static final class Synced implements SyncState {

        public static final Creator<Synced> CREATOR = new Creator<Synced>() {
            @NonNull
            @Override
            public Synced createFromParcel(@NonNull Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // A null string read here makes the constructor throw.
                return new Synced(parcel.readString());
            }

            @NonNull
            @Override
            public Synced[] newArray(int size) {
                return new Synced[size];
            }
        };

        public final String cloudId;

        public Synced(String cloudId) {
            // The cloud id must be non-null, which is why getCloudId never returns null for this
            // form despite the annotation.
            Intrinsics.checkNotNullParameter(cloudId, "segmentsCloudId");
            this.cloudId = cloudId;
        }

        @Nullable
        @Override
        public String getCloudId() {
            return this.cloudId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Only the id is written, so the reader's single readString is the whole layout.
            out.writeString(cloudId);
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) return true;
            if (!(o instanceof Synced)) return false;

            Synced synced = (Synced) o;

            if (!Intrinsics.areEqual(cloudId, synced.cloudId)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return cloudId.hashCode();
        }

        @NonNull
        @Override
        public String toString() {
            return "Synced(segmentsCloudId=" + cloudId + ")";
        }

    }

}
