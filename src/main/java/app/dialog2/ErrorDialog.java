package app.dialog2;

import android.os.Bundle;

import bc.BuildersKt;

import ih.Intrinsics;
import ih.u_2;

import y1.w_2;

import app.ui.ext.ExtensionsKt;

import app.firebase.FirebaseManager;

/**
 * Dialog showing an error message with an option to report the error.
 */
public final class ErrorDialog extends BaseDialog {
    /** Error sent when the report action is chosen. */
    public static Throwable pendingError;

    @Override
    public final BaseDialog.DialogData getDialogData() {
        Object creator = DialogData.CREATOR;
        Object titleValue = f0().get("title");
        if (!(titleValue instanceof String)) {
            titleValue = null;
        }
        String title = (String) titleValue;
        // title and message are both required. The ok string is the positive button and
        // reportError is the neutral one. There is no negative button.
        if (title != null) {
            Object messageValue = f0().get("message");
            if (!(messageValue instanceof String)) {
                messageValue = null;
            }
            String message = (String) messageValue;
            if (message != null) {
                String stringResource = ExtensionsKt.getStringResource(com.quanoria.android.apps.gps.tape.measure.R.string.ok, this);
                String stringResource2 = ExtensionsKt.getStringResource(com.quanoria.android.apps.gps.tape.measure.R.string.reportError, this);
                return new DialogData(title, message, stringResource, null, stringResource2, null, null, 465);
            }
            throw new IllegalArgumentException("Bundle.getValue(message) returned null".toString());
        }
        throw new IllegalArgumentException("Bundle.getValue(title) returned null".toString());
    }

    @Override
    public final Bundle getResultBundle(BaseDialog.DialogAction action) {
        Intrinsics.f(action, "action");
        w_2 context = s();
        // Reports only on the neutral action while an s() context exists. pendingError is static
        // and shared, so this sends whatever it holds at click time, which may be null.
        if (Intrinsics.areEqual(action, BaseDialog.DialogAction.NeutralAction.INSTANCE) && context != null) {
            Throwable th = pendingError;
            FirebaseManager.EventLogger.logSimpleEvent(FirebaseManager.DefaultHolder.manager, "ReportErrorClick");
            BuildersKt.n(u_2.t(context), null, 0, new SendErrorCoroutine(context, th, null), 3);
        }
        // Every action returns the dialog's own arguments as the result bundle.
        return f0();
    }
}
