/*
 * Parcelable pair of an account identifier and an account type, compared by value and written as
 * fields 1 and 2, which AccountInfoCreator reads back.
 */
package parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import bb.m_2;
import bb.o_2;

import ih.h_2;

import java.util.Arrays;

public final class AccountInfo extends cb.a_2 {
    public static final Parcelable.Creator<AccountInfo> CREATOR = new AccountInfoCreator();
    public final String accountId;
    public final String accountType;

    public AccountInfo(String str, String str2) {
        // A null identifier fails here, before trimming; surrounding spaces are then removed, so "
        // id7 " and "id7" give equal objects.
        if (str == null) {
            throw new NullPointerException("Account identifier cannot be null");
        }
        String trim = str.trim();
        o_2.g("Account identifier cannot be empty", trim);
        this.accountId = trim;
        o_2.f(str2);
        this.accountType = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AccountInfo)) {
            return false;
        }
        AccountInfo account = (AccountInfo) obj;
        return m_2.a(this.accountId, account.accountId) && m_2.a(this.accountType, account.accountType);

    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal accounts share a hash.
        return Arrays.hashCode(new Object[]{this.accountId, this.accountType});

    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int z = h_2.i0(parcel, 20293);
        h_2.b0(parcel, 1, this.accountId);
        h_2.b0(parcel, 2, this.accountType);

        h_2.n0(parcel, z);
    }
}
