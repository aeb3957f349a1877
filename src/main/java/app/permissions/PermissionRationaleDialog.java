/*
 * Supplies the rationale dialog's contents: a title from string resources, the message that the
 * permission requesters store under messageKey, and labels taken from the allow and noThanks
 * resources.
 */
package app.permissions;

import app.dialog2.BaseDialog;

import com.quanoria.android.apps.gps.tape.measure.R;

import app.ui.ext.ExtensionsKt;

public final class PermissionRationaleDialog extends BaseDialog {
    public static final int COMPANION_ID;

    static {
        COMPANION_ID = 0;
    }

    public PermissionRationaleDialog() {
    }

    @Override
    public final BaseDialog.DialogData getDialogData() {
        Object creator = DialogData.CREATOR;
        String title = ExtensionsKt.getStringResource(R.string.infoRaw, this);
        Object obj = requireArguments().get("messageKey");
        if (!(obj instanceof String)) {
            obj = null;
        }
        String str = (String) obj;
        // A missing messageKey entry, or one that is not a String, ends in an
        // IllegalArgumentException instead of an empty dialog.
        if (str != null) {
            return new DialogData(title, str, ExtensionsKt.getStringResource(R.string.allow, this), null, ExtensionsKt.getStringResource(R.string.noThanks, this), null, null, 209);
        }
        throw new IllegalArgumentException("Bundle.getValue(messageKey) returned null".toString());
    }
}
