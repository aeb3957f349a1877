/*
 * Dialog for entering a latitude and longitude. inflateCustomView fills the two EditTexts from the
 * "latLng" LatLngString argument. getDialogData supplies the title, OK and Cancel labels and the
 * lat_lng_dialog layout. getResultBundle reads the trimmed field texts back into a new
 * LatLngString, stores it under "latLng", and passes the "additionalArgs" argument through
 * unchanged; these are the two keys LatLngArgsHandler reads.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.quanoria.android.apps.gps.tape.measure.R;

import app.dialog2.BaseDialog;
import app.location.LatLngString;
import app.ui.ext.ExtensionsKt;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class LatLngDialogFragment extends BaseDialog {
    public static final int STABLE;

    static {
        STABLE = 0;
    }

    @Override
    public final View inflateCustomView(androidx.fragment.app.FragmentActivity host) {
        View view = super.inflateCustomView(host);
        // A null view from the superclass is returned as is, with no argument check.
        if (view != null) {
            // The "latLng" argument is required whenever a view exists; a missing or wrongly typed
            // value throws IllegalArgumentException.
            Object latLngArg = requireArguments().get("latLng");
            LatLngString latLngString = (LatLngString) (latLngArg instanceof LatLngString ? latLngArg : null);
            if (latLngString == null) {
                throw new IllegalArgumentException("Bundle.getValue(latLng) returned null".toString());
            }
            EditText latitude = (EditText) view.findViewById(R.id.latitude);
            String latitudeString = latLngString.latitude;
            latitude.setText(latitudeString);
            EditText longitude = (EditText) view.findViewById(R.id.longitude);
            String longitudeString = latLngString.longitude;
            longitude.setText(longitudeString);
        }
        return view;
    }

    @Override
    public final BaseDialog.DialogData getDialogData() {
        String stringResource = ExtensionsKt.getStringResource(R.string.enterCoordinate, this);
        String stringResource2 = ExtensionsKt.getStringResource(R.string.ok, this);
        return new BaseDialog.DialogData(
            stringResource, null,
            stringResource2,
            ExtensionsKt.getStringResource(R.string.cancel, this),
            null, (java.util.List<String>) null,
            R.layout.lat_lng_dialog, 0x165);
    }

    @Override
    public final Bundle getResultBundle(BaseDialog.DialogAction dialogAction) {
        Intrinsics.checkNotNullParameter(dialogAction, "action");
        Object creator = LatLngString.CREATOR;
        Pair[] pairs = new Pair[2];

        Dialog dialog = getDialog();
        EditText latitudeView;
        Editable latitudeText;
        // A missing dialog, field or editable text gives null, and String.valueOf then yields the
        // text "null"; otherwise surrounding whitespace is trimmed, so " 48.5 " becomes "48.5".
        String lat = String.valueOf((dialog == null || (latitudeView = (EditText) dialog.findViewById(R.id.latitude)) == null || (latitudeText = latitudeView.getEditableText()) == null) ? null : StringsKt.trim(latitudeText));

        Dialog dialog2 = getDialog();
        EditText longitudeView;
        Editable longitudeText;
        String lng = String.valueOf((dialog2 == null || (longitudeView = (EditText) dialog2.findViewById(R.id.longitude)) == null || (longitudeText = longitudeView.getEditableText()) == null) ? null : StringsKt.trim(longitudeText));

        pairs[0] = new Pair<>("latLng", new LatLngString(lat, lng));
        Object additionalArgsValue = requireArguments().get("additionalArgs");
        // instanceof Object is false only for null, so this branch merely turns a missing key into
        // null before the required check.
        boolean isPresent = additionalArgsValue instanceof Object;
        Object additionalArgs = additionalArgsValue;
        if (!isPresent) {
            additionalArgs = null;
        }
        if (additionalArgs == null) {
            throw new IllegalArgumentException("Bundle.getValue(additionalArgs) returned null".toString());
        }
        pairs[1] = new Pair<>("additionalArgs", additionalArgs);
        // bundleOf places both pairs into a new Bundle, keyed "latLng" and "additionalArgs".
        Bundle result = androidx.core.os.BundleKt.bundleOf(pairs);
        return result;
    }
}
