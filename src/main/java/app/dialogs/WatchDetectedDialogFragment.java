/*
 * Static information dialog whose title, message and open and cancel button labels all come from
 * string resources. It reads no arguments and does not override the result bundle.
 */
package app.dialogs;

import app.dialog2.BaseDialog;
import app.ui.ext.ExtensionsKt;
import com.quanoria.android.apps.gps.tape.measure.R;

public final class WatchDetectedDialogFragment extends BaseDialog {
    public static final int VERSION = 0;

    @Override
    public final BaseDialog.DialogData getDialogData() {
        return new BaseDialog.DialogData(ExtensionsKt.getStringResource(R.string.info, this), ExtensionsKt.getStringResource(R.string.weDetectedWatchWithoutThisApplication, this), ExtensionsKt.getStringResource(R.string.open, this), ExtensionsKt.getStringResource(R.string.cancel, this), null, null, null, 480);
    }
}
