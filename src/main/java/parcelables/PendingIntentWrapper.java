/*
 * Parcelable holder for one required PendingIntent, compared by that intent and written as field
 * 1, which PendingIntentWrapperCreator reads back with PendingIntent.CREATOR.
 */
package parcelables;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import bb.m_2;
import bb.o_2;

import ih.h_2;

import java.util.Arrays;

public final class PendingIntentWrapper extends cb.a_2 {
    public static final Parcelable.Creator<PendingIntentWrapper> CREATOR = new PendingIntentWrapperCreator();
    public final PendingIntent pendingIntent;

    public PendingIntentWrapper(PendingIntent pendingIntent) {
        o_2.j(pendingIntent);
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PendingIntentWrapper)) {
            return false;
        }
        return m_2.a(this.pendingIntent, ((PendingIntentWrapper) obj).pendingIntent);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.pendingIntent});

    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        int start = h_2.i0(parcel, 20293);
        // The caller's flags are forwarded so the nested PendingIntent is written under the same
        // parcel context.
        h_2.a0(parcel, 1, this.pendingIntent, n);
        h_2.n0(parcel, start);
    }
}
