package app.ui.account;

//
// Injection interface for the account fragment
//
public interface AccountFragmentInjector {

    /**
     * Called from HiltBaseFragment.onAttach at most once per instance, guarded by its injected
     * flag.
     */
    void inject(AccountFragment fragment);

}
