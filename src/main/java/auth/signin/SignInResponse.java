/*
 * Parcelable result of a sign-in call that holds a version code, a status code and an extras
 * bundle. writeToParcel stores them as safe-parcel fields 1, 2 and 3 inside an object header, and
 * SignInResponseCreator reads the same field numbers back.
 */
package auth.signin;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SignInResponse extends AbstractSafeParcelable {

    public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();
    public final int versionCode;
    public final int statusCode;
    public final Bundle extras;

    public SignInResponse(int versionCode, int statusCode, Bundle extras) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int startPosition = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeInt(dest, 1, this.versionCode);
        SafeParcelWriter.writeInt(dest, 2, this.statusCode);
        SafeParcelWriter.writeBundle(dest, 3, this.extras);
        // The header is closed after all fields so that it records the total length, which lets
        // the reader find where the object ends and skip unknown fields.
        SafeParcelWriter.finishObjectHeader(dest, startPosition);
    }
}
