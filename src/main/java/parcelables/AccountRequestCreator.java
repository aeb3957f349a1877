package parcelables;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountRequestCreator implements Parcelable.Creator<AccountRequest> {

    @Override
    public final AccountRequest createFromParcel(Parcel parcel) {
        int r = cb.b_2.r(parcel);
        int i = 0;
        String str = null;
        AccountInfo account = null;
        while (parcel.dataPosition() < r) {
            int c = parcel.readInt();
            // The field id is stored in the low 16 bits of the header
            char fieldId = (char) c;
            if (fieldId == '\u0001') {

                account = cb.b_2.c(parcel, c, AccountInfo.CREATOR);

            } else if (fieldId == '\u0002') {

                str = cb.b_2.d(parcel, c);

            } else if (fieldId != '\u0003') {
                cb.b_2.q(parcel, c);
            } else {
                i = cb.b_2.n(parcel, c);

            }
        }
        cb.b_2.h(parcel, r);
        return new AccountRequest(account, str, i);
    }

    @Override
    public final AccountRequest[] newArray(int i) {
        return new AccountRequest[i];
    }
}
