/*
 * Maps a LocationProblem value to a localized hint string from the app's resources, read through
 * the Context given at construction. The boolean picks wording for a Bluetooth receiver over
 * wording for built-in location where the two differ.
 */
package lorsanex;

import android.content.Context;

import app.model.LocationProblem;

import com.quanoria.android.apps.gps.tape.measure.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class LocationProblemMessages {
    public final Context context;

    public LocationProblemMessages(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    // externalGps selects the texts for an external (Bluetooth) GPS receiver
    public final String getProblemMessage(LocationProblem locationProblem, boolean externalGps) {
        String string;
        Intrinsics.checkNotNullParameter(locationProblem, "locationProblem");
        // Branches on the enum constant's declaration position, so reordering LocationProblem's
        // constants changes which text is shown. Ordinal 2 has one text for both location sources,
        // and any ordinal above 3 throws NoWhenBranchMatchedException.
        int ordinal = locationProblem.ordinal();
        if (ordinal == 0) {
            string = this.context.getString(externalGps ? R.string.allowAccessToTheBluetooth : R.string.allowAccessToTheLocation);
        } else if (ordinal == 1) {
            string = this.context.getString(externalGps ? R.string.turnOnBluetooth : R.string.enableLocationServices);
        } else if (ordinal == 2) {
            string = this.context.getString(R.string.establishInternetConnection);
        } else if (ordinal == 3) {
            string = this.context.getString(externalGps ? R.string.checkExternalAndWaitForGpsSignal : R.string.waitForGpsSignal);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        Intrinsics.checkNotNull(string);
        return string;
    }
}
