/*
 * Supplies the compass calibration dialog's content: title and description strings, a done button
 * label and the calibration_dialog layout, all resolved on each call and passed positionally into
 * DialogData.
 */
package ui.dialog;

import com.quanoria.android.apps.gps.tape.measure.R;

import app.dialog2.BaseDialog;

import app.ui.ext.ExtensionsKt;

public final class CompassCalibrationDialog extends BaseDialog {
    @Override
    public final BaseDialog.DialogData getDialogData() {
        final String stringResource = ExtensionsKt.getStringResource(R.string.done, this);
        final String stringResource2 = ExtensionsKt.getStringResource(R.string.calibrateCompass, this);
        final String stringResource3 = ExtensionsKt.getStringResource(R.string.calibrateCompassDesc, this);
        final int layout = R.layout.calibration_dialog;
        return new BaseDialog.DialogData(stringResource2, stringResource3, stringResource, null, null, null, Integer.valueOf(layout), 369);
    }
}
