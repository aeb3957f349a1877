package auth.signin;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int endOffset = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        int statusCode = 0;
        Bundle extras = null;

        while(parcel.dataPosition() < endOffset) {
            int header = parcel.readInt();
            switch ((char)header) {
                case '\u0001':
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0002':
                    statusCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0003':
                    extras = SafeParcelReader.createBundle(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, endOffset);
        return new SignInResponse(versionCode, statusCode, extras);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInResponse[size];
    }
}
