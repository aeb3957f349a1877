/*
 * Adapts the rationale dialog's two-argument result callback to a one-argument boolean listener,
 * and ActivityPermissionRequester registers it for that dialog. The listener gets true only when
 * the action equals the PositiveAction singleton.
 */
package app.permissions;

import android.os.Bundle;

import app.dialog2.BaseDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionResultListener extends Lambda implements Function2 {
    public final Function1<Boolean, Unit> listener;

    public ActionResultListener(Function1<Boolean, Unit> callback) {
        super(2);
        this.listener = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BaseDialog.DialogAction dialogAction = (BaseDialog.DialogAction) obj;
        Bundle bundle = (Bundle) obj2;
        Intrinsics.checkNotNullParameter(dialogAction, "action");
        // The bundle is never read, but a null bundle still throws here before the listener runs.
        Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
        // Any action other than PositiveAction yields false.
        boolean positive = Intrinsics.areEqual(dialogAction, BaseDialog.DialogAction.PositiveAction.INSTANCE);
        listener.invoke(Boolean.valueOf(positive));
        return Unit.INSTANCE;
    }
}
