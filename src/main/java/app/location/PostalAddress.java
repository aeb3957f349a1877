/*
 * Stores a postal address as six optional text parts (country, state, city, postcode, street,
 * house number) together with a required platform Address object. It is an immutable value with
 * field-wise equality and hashing. It parcels as the six strings in that order, followed by the
 * Address as a nested Parcelable, and PostalAddressCreator reads them back in the same order.
 */
package app.location;

import android.location.Address;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PostalAddress implements Parcelable {
    public static final Parcelable.Creator<PostalAddress> CREATOR = new PostalAddressCreator();
    public final String country;
    public final String state;
    public final String city;
    public final String postcode;
    public final String street;
    public final String houseNumber;
    public final Address legacyAddress;

    /**
     * Only legacyAddress is null-checked; any of the six string parts may be null. For example, a
     * value with only country and city set is valid.
     */
    public PostalAddress(String country, String state, String city, String postcode, String street, String houseNumber, Address legacyAddress) {
        Intrinsics.checkNotNullParameter(legacyAddress, "legacyAddress");
        this.country = country;
        this.state = state;
        this.city = city;
        this.postcode = postcode;
        this.street = street;
        this.houseNumber = houseNumber;
        this.legacyAddress = legacyAddress;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PostalAddress)) {
            return false;
        }
        PostalAddress that = (PostalAddress) obj;
        if (!Intrinsics.areEqual(this.country, that.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.state, that.state)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.city, that.city)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.postcode, that.postcode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.street, that.street)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.houseNumber, that.houseNumber)) {
            return false;
        }
        // The platform Address also takes part in equality, so values with identical text parts
        // compare equal only if Address.equals accepts the two Address objects.
        return Intrinsics.areEqual(this.legacyAddress, that.legacyAddress);
    }

    @Override
    public final int hashCode() {
        String str = this.country;
        // Folds the fields in declaration order with 31 as multiplier, and null strings contribute
        // 0. The non-null legacyAddress is added last without a null guard.
        int result = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.state;
        int result2 = (result + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.city;
        int result3 = (result2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.postcode;
        int result4 = (result3 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.street;
        int result5 = (result4 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.houseNumber;
        int result6 = (result5 + (str6 == null ? 0 : str6.hashCode())) * 31;
        return this.legacyAddress.hashCode() + result6;
    }

    @Override
    public final String toString() {
        return "MAddress(country=" + this.country + ", state=" + this.state + ", city=" + this.city + ", postcode=" + this.postcode + ", street=" + this.street + ", houseNumber=" + this.houseNumber + ", legacyAddress=" + this.legacyAddress + ")";
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // writeString accepts null, so absent parts are written as null strings and read back as
        // null.
        out.writeString(this.country);
        out.writeString(this.state);
        out.writeString(this.city);
        out.writeString(this.postcode);
        out.writeString(this.street);
        out.writeString(this.houseNumber);
        // Written last, so the reader takes the six strings first.
        out.writeParcelable(this.legacyAddress, i);
    }

    public static final class PostalAddressCreator implements Parcelable.Creator<PostalAddress> {
        @Override // android.os.Parcelable.Creator
        public final PostalAddress createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so the six readString calls map back to
            // country through houseNumber in order. The class loader lets readParcelable locate
            // the creator for Address; a null result would fail the constructor's null check.
            return new PostalAddress(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), (Address) parcel.readParcelable(PostalAddress.class.getClassLoader()));
        }

        @Override // android.os.Parcelable.Creator
        public final PostalAddress[] newArray(int i) {
            return new PostalAddress[i];
        }
    }
}
