package ads.dialog;

import app.dialog2.BaseDialog;

import hh.l_2;
import hh.p_2;

import ih.i_2;
import ih.j_2;

import ug.a0_2;

/**
 * Dialog result listener that reports whether the positive action was chosen.
 */
public final class DialogActionCallback extends j_2 implements p_2 {
    public final l_2<Boolean, a0_2> $callback;

    public DialogActionCallback(l_2<Boolean, a0_2> function1) {
        super(2);
        this.$callback = function1;
    }

    @Override
    public final Object k(Object action, Object bundle) {
        // Reports true only when the action equals PositiveAction.INSTANCE; every other action
        // reports false.
        this.$callback.m(Boolean.valueOf(i_2.a(action, BaseDialog.DialogAction.PositiveAction.INSTANCE)));
        return a0_2.a;
    }
}
