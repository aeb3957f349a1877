/*
 * Rebuilds an AccountInfo from a parcel, reading tagged fields while the data position is below
 * the bound r.
 */
package parcelables;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountInfoCreator implements Parcelable.Creator<AccountInfo> {

    @Override
    public final AccountInfo createFromParcel(Parcel parcel) {
        int r = cb.b_2.r(parcel);
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < r) {
            int c = parcel.readInt();
            // The char cast keeps the header's low 16 bits as the field id.
            char fieldId = (char) c;
            if (fieldId == 1) {

                str2 = cb.b_2.d(parcel, c);

            } else if (fieldId != 2) {
                cb.b_2.q(parcel, c);
            } else {
                str = cb.b_2.d(parcel, c);

            }

        }
        cb.b_2.h(parcel, r);
        // Field 1 is the identifier; if it is absent it stays null and the constructor throws.
        return new AccountInfo(str2, str);
    }

    @Override
    public final AccountInfo[] newArray(int i) {
        return new AccountInfo[i];
    }
}
