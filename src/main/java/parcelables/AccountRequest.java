/*
 * Parcelable request pairing a required AccountInfo with a name and an integer level, written as
 * fields 1 to 3, which AccountRequestCreator reads back in the same numbering.
 */
package parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import bb.m_2;
import bb.o_2;

import ih.h_2;

import java.util.Arrays;

public final class AccountRequest extends cb.a_2 {
    public static final Parcelable.Creator<AccountRequest> CREATOR = new AccountRequestCreator();

    public final AccountInfo account;

    public final String name;
    public final int level;

    public AccountRequest(AccountInfo accountInfo, String str, int i) {
        o_2.j(accountInfo);
        this.account = accountInfo;
        this.name = str;
        this.level = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AccountRequest)) {
            return false;
        }
        AccountRequest request = (AccountRequest) obj;
        return m_2.a(this.account, request.account) && m_2.a(this.name, request.name) && this.level ==
            request
                .level;

    }

    @Override
    public final int hashCode() {
        // Level is left out of the hash; equal requests still hash alike, while requests that
        // differ only in level collide.
        return Arrays.hashCode(new Object[]{this.account, this.name});

    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int z = h_2.i0(parcel, 20293);
        // The nested account is written with the caller's flags passed on.
        h_2.a0(parcel, 1, this.account, i);
        h_2.b0(parcel, 2, this.name);
        h_2.Y(parcel, 3, this.level);
        h_2.n0(parcel, z);

    }
}
