package viewmodel;

import app.account.AccountManager;

import app.ui.account.AccountFragment;

import hh.l_2;

import ih.i_2;
import ih.j_2;
import ih.s_2;

import y0.e;

/**
 * Maps an account entry to the {@link AccountFragment} class and a bundle.
 */
public final class ViewModelInitializer extends j_2 implements l_2 {
    /**
     * One shared, stateless instance.
     */
    public static final ViewModelInitializer instance = new ViewModelInitializer();

    public ViewModelInitializer() {
        super(1);
    }

    @Override
    public final Object m(Object it) {
        // The argument must be an AccountManager.Account2, or the cast throws. Its content is
        // otherwise unused.
        i_2.f((AccountManager.Account2) it, "it");
        // Every entry maps to AccountFragment together with the result of e.a().
        return new ug.l_2<>(s_2.a(AccountFragment.class), e.a());
    }
}
