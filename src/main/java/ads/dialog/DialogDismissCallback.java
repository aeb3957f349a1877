package ads.dialog;

import hh.p_2;

import ih.j_2;

import ug.a0_2;

/**
 * Dialog result listener that runs the callback whatever the action was.
 */
public final class DialogDismissCallback extends j_2 implements p_2 {
    public final hh.a_2<a0_2> $callback;

    public DialogDismissCallback(hh.a_2<a0_2> callback) {
        super(2);
        this.$callback = callback;
    }

    @Override
    public final Object k(Object action, Object bundle) {
        // Runs the callback for every action; both action and bundle are ignored.
        this.$callback.d();
        return a0_2.a;
    }
}
