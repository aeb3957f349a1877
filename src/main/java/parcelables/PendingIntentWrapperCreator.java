package parcelables;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class PendingIntentWrapperCreator implements Parcelable.Creator<PendingIntentWrapper> {
    @Override
    public final PendingIntentWrapper createFromParcel(Parcel parcel) {
        int r = cb.b_2.r(parcel);

        PendingIntent pendingIntent = null;

        while (parcel.dataPosition() < r) {
            int c = parcel.readInt();
            if ((char) c != '\u0001') {
                cb.b_2.q(parcel, c);
            } else {
                pendingIntent = cb.b_2.c(parcel, c, PendingIntent.CREATOR);

            }
        }
        cb.b_2.h(parcel, r);
        return new PendingIntentWrapper(pendingIntent);
    }

    @Override
    public final PendingIntentWrapper[] newArray(int i) {
        return new PendingIntentWrapper[i];
    }
}
