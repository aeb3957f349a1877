/*
 * Two-argument dialog action callback that runs the stored onFixRequested function only when the
 * dialog reports the Negative action, and ignores every other action.
 */
package app.connection.guide;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.dialog2.BaseDialog;

public final class FixActionCallback extends Lambda<Unit> implements Function2<BaseDialog.DialogAction, Bundle, Unit> {
    public final Function0<Unit> onFixRequested;

    public FixActionCallback(Function0<Unit> callback) {
        super(2);
        this.onFixRequested = callback;
    }

    @Override
    public final Unit invoke(BaseDialog.DialogAction action, Bundle bundle) {

        Intrinsics.checkNotNullParameter(action, "action");
        // The bundle is not read, but it must be non-null, otherwise this check throws before any
        // action is handled.
        Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
        if (Intrinsics.areEqual(action, BaseDialog.DialogAction.Negative.INSTANCE)) {
            this.onFixRequested.invoke();
        }
        return Unit.INSTANCE;
    }
}
