/*
 * An error dialog built from title and message arguments, with an ok button and a report button.
 * Choosing the neutral action logs a ReportErrorClick event and sends the static pendingError
 * through sendError in the host activity's lifecycle scope. Every action returns the dialog's own
 * arguments as its result.
 */
package app.dialog2;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.internal.Intrinsics;

import app.ui.ext.ExtensionsKt;

import app.firebase.FirebaseManager;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Dialog showing an error message with an option to report the error.
 */
public final class ErrorDialog extends BaseDialog {
    /** Error sent when the report action is chosen. */
    public static Throwable pendingError;

    /**
     * Title and message are both required, title checked first, and a missing or non-String value
     * throws IllegalArgumentException. The ok label fills the positive slot and the report label
     * the neutral slot, with no negative label.
     */
    @Override
    public final BaseDialog.DialogData getDialogData() {
        Object creator = DialogData.CREATOR;
        Object titleValue = requireArguments().get("title");
        if (!(titleValue instanceof String)) {
            titleValue = null;
        }
        String title = (String) titleValue;
        if (title != null) {
            Object messageValue = requireArguments().get("message");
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
        Intrinsics.checkNotNullParameter(action, "action");
        FragmentActivity context = getActivity();
        if (Intrinsics.areEqual(action, BaseDialog.DialogAction.Neutral.INSTANCE) && context != null) {
            // pendingError is read once, at click time, so a later reassignment does not change
            // what this coroutine sends.
            Throwable th = pendingError;
            FirebaseManager.EventLogger.logSimpleEvent(FirebaseManager.DefaultHolder.manager, "ReportErrorClick");
            // Launched in the activity's scope rather than the dialog's, so dismissing the dialog
            // does not cancel the send.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(context), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SendErrorCoroutineKt.sendError(context, th, continuation));
        }
        return requireArguments();
    }
}
