package viewmodel;

import app.account.AccountManager;

import app.ui.account.AccountFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import androidx.core.os.BundleKt;

/**
 * Maps an account entry to the {@link AccountFragment} class and a bundle.
 */
public final class ViewModelInitializer extends Lambda implements Function1 {
    /**
     * One shared, stateless instance.
     */
    public static final ViewModelInitializer instance = new ViewModelInitializer();

    public ViewModelInitializer() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        // The argument must be an AccountManager.Account, or the cast throws. Its content is
        // otherwise unused.
        Intrinsics.checkNotNullParameter((AccountManager.Account) it, "it");
        // Every entry maps to AccountFragment together with the result of bundleOf() (an empty bundle).
        return new kotlin.Pair<>(Reflection.getOrCreateKotlinClass(AccountFragment.class), BundleKt.bundleOf());
    }
}
