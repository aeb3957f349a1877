/*
 * Adapts a no-argument callback into a dialog result listener; invoke ignores both the action and
 * the bundle, so the callback runs on every delivered result whatever its action.
 */
package ads.dialog;

import android.os.Bundle;

import app.dialog2.BaseDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Dialog result listener that runs the callback whatever the action was.
 */
public final class DialogDismissCallback extends Lambda<Unit> implements Function2<BaseDialog.DialogAction, Bundle, Unit> {
    public final Function0<Unit> $callback;

    public DialogDismissCallback(Function0<Unit> callback) {
        super(2);
        this.$callback = callback;
    }

    @Override
    public final Unit invoke(BaseDialog.DialogAction action, Bundle bundle) {
        this.$callback.invoke();
        return Unit.INSTANCE;
    }
}
