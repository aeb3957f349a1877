/*
 * Adapts a one-argument boolean callback into a dialog result listener: on each result it reports
 * true only when the action equals PositiveAction.INSTANCE, and false for any other action,
 * including null.
 */
package ads.dialog;

import android.os.Bundle;

import app.dialog2.BaseDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Dialog result listener that reports whether the positive action was chosen.
 */
public final class DialogActionCallback extends Lambda<Unit> implements Function2<BaseDialog.DialogAction, Bundle, Unit> {
    public final Function1<Boolean, Unit> $callback;

    public DialogActionCallback(Function1<Boolean, Unit> function1) {
        // The arity of 2 matches the two parameters that invoke takes.
        super(2);
        this.$callback = function1;
    }

    @Override
    public final Unit invoke(BaseDialog.DialogAction action, Bundle bundle) {
        this.$callback.invoke(Boolean.valueOf(BaseDialog.DialogAction.PositiveAction.INSTANCE.equals(action)));
        return Unit.INSTANCE;
    }
}
