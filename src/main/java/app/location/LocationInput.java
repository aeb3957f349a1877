/*
 * Distinguishes the kinds of source recorded on a Coordinate. There are four stateless markers
 * (AddressInput, FusedInput, GpsInput, LatLngInput) and BluetoothInput, which carries a name.
 * Coordinate writes its provider with writeParcelable, so the parcel stores the concrete class and
 * the matching nested CREATOR rebuilds it. Each stateless marker writes one placeholder int and
 * reads it back, returning its shared INSTANCE, so all values of one marker type are
 * interchangeable.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;


import kotlin.jvm.internal.Intrinsics;

public interface LocationInput extends Parcelable {

    /**
     * Stateless marker: equals accepts any AddressInput, so a separately allocated instance still
     * equals INSTANCE.
     */
    public static final class AddressInput implements LocationInput {
        public static final AddressInput INSTANCE = new AddressInput();
        public static final Parcelable.Creator<AddressInput> CREATOR = new AddressInputCreator();

        @Override
        public final boolean equals(Object obj) {
            return this == obj || (obj instanceof AddressInput);
        }

        @Override
        public final int hashCode() {
            // A fixed constant, so every AddressInput hashes alike, as the type-only equals
            // requires.
            return 886008837;
        }

        @Override
        public final String toString() {
            return "AddressInput";
        }

        @Override // android.os.Parcelable
        public final int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public final void writeToParcel(Parcel out, int i) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Writes a single placeholder int. The creator reads and discards it, which keeps the
            // parcel position in step even though there is no data.
            out.writeInt(1);
        }

        public static final class AddressInputCreator implements Parcelable.Creator<AddressInput> {
            @Override // android.os.Parcelable.Creator
            public final AddressInput createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                // Returns the shared singleton rather than allocating a new object.
                return AddressInput.INSTANCE;
            }

            @Override // android.os.Parcelable.Creator
            public final AddressInput[] newArray(int i) {
                return new AddressInput[i];
            }
        }
    }


    /**
     * The only variant with state: equality and hash depend on the name alone.
     */
    public static final class BluetoothInput implements LocationInput {
        public static final Parcelable.Creator<BluetoothInput> CREATOR = new BluetoothInputCreator();
        public final String name;

        public BluetoothInput(String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            this.name = name;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BluetoothInput)) {
                return false;
            }
            return Intrinsics.areEqual(this.name, ((BluetoothInput) obj).name);
        }

        @Override
        public final int hashCode() {
            return this.name.hashCode();
        }

        @Override
        public final String toString() {
            return new StringBuilder("Bluetooth(name=").append(this.name).append(")").toString();
        }

        @Override // android.os.Parcelable
        public final int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public final void writeToParcel(Parcel out, int i) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Only the name is written and readString rebuilds it; a null string read back would
            // fail the constructor's null check.
            out.writeString(this.name);
        }

        public static final class BluetoothInputCreator implements Parcelable.Creator<BluetoothInput> {
            @Override // android.os.Parcelable.Creator
            public final BluetoothInput createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new BluetoothInput(parcel.readString());
            }

            @Override // android.os.Parcelable.Creator
            public final BluetoothInput[] newArray(int i) {
                return new BluetoothInput[i];
            }
        }

    }


    /**
     * Follows the same stateless pattern as AddressInput: equality by type, a fixed hash, and one
     * placeholder int in the parcel.
     */
    public static final class FusedInput implements LocationInput {
        public static final FusedInput INSTANCE = new FusedInput();
        public static final Parcelable.Creator<FusedInput> CREATOR = new FusedInputCreator();

        @Override
        public final boolean equals(Object obj) {
            return this == obj || (obj instanceof FusedInput);
        }

        @Override
        public final int hashCode() {
            return -923952076;
        }

        @Override
        public final String toString() {
            return "Fused";
        }

        @Override // android.os.Parcelable
        public final int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public final void writeToParcel(Parcel out, int i) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeInt(1);
        }

        public static final class FusedInputCreator implements Parcelable.Creator<FusedInput> {
            @Override // android.os.Parcelable.Creator
            public final FusedInput createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Consumes the placeholder written by writeToParcel before returning the
                // singleton.
                parcel.readInt();
                return FusedInput.INSTANCE;
            }

            @Override // android.os.Parcelable.Creator
            public final FusedInput[] newArray(int i) {
                return new FusedInput[i];
            }
        }
    }


    /**
     * Same pattern again: any GpsInput equals any other, and the creator always yields INSTANCE.
     */
    public static final class GpsInput implements LocationInput {
        public static final GpsInput INSTANCE = new GpsInput();
        public static final Parcelable.Creator<GpsInput> CREATOR = new GpsInputCreator();

        @Override
        public final boolean equals(Object obj) {
            return this == obj || (obj instanceof GpsInput);
        }

        @Override
        public final int hashCode() {
            return -523865093;
        }

        @Override
        public final String toString() {
            return "Gps";
        }

        @Override // android.os.Parcelable
        public final int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public final void writeToParcel(Parcel out, int i) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Placeholder int only; the value 1 is never inspected on read.
            out.writeInt(1);
        }

        public static final class GpsInputCreator implements Parcelable.Creator<GpsInput> {
            @Override // android.os.Parcelable.Creator
            public final GpsInput createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                return GpsInput.INSTANCE;
            }

            @Override // android.os.Parcelable.Creator
            public final GpsInput[] newArray(int i) {
                return new GpsInput[i];
            }
        }
    }


    /**
     * Same stateless pattern as the other marker variants.
     */
    public static final class LatLngInput implements LocationInput {
        public static final LatLngInput INSTANCE = new LatLngInput();
        public static final Parcelable.Creator<LatLngInput> CREATOR = new LatLngInputCreator();

        @Override
        public final boolean equals(Object obj) {
            return this == obj || (obj instanceof LatLngInput);
        }

        @Override
        public final int hashCode() {
            return 1240263861;
        }

        @Override
        public final String toString() {
            return "LatLngInput";
        }

        @Override // android.os.Parcelable
        public final int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public final void writeToParcel(Parcel out, int i) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeInt(1);
        }

        public static final class LatLngInputCreator implements Parcelable.Creator<LatLngInput> {
            @Override // android.os.Parcelable.Creator
            public final LatLngInput createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads and drops the placeholder so that data written after this object stays
                // aligned.
                parcel.readInt();
                return LatLngInput.INSTANCE;
            }

            @Override // android.os.Parcelable.Creator
            public final LatLngInput[] newArray(int i) {
                return new LatLngInput[i];
            }
        }
    }

}
