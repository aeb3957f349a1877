/*
 * On creation, looks up the stored account. With an account, it navigates to the details screen
 * and passes the account under the "account" key; with none, it navigates to the entry screen with
 * an empty bundle.
 */
package com.quanoria.android.apps.auth.lib.android.ui.navigate;

import android.os.Bundle;

import app.auth.login.AccountStoreImpl;
import app.auth.model.Account;
import app.auth.util.ExtensionsKt;

import com.quanoria.android.apps.gps.tape.measure.R;

import kotlin.Pair;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import kotlin.Lazy;

/**
 * Determines whether Account exists and directs to the correct destination
 */
public final class AuthNavigateFragment extends Fragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Lazy instance = AccountStoreImpl.instance;
        Account account = AccountStoreImpl.AccountStoreProvider.get().getAccount();

        Bundle args;
        final int actionId;
        if (account != null) {
            args = BundleKt.bundleOf(new Pair<>("account", account));
            actionId = R.id.action_authNavigateFragment_to_detailsFragment;
        } else {
            args = BundleKt.bundleOf();
            actionId = R.id.action_authNavigateFragment_to_entryFragment;
        }
        // Runs on every onCreate, including recreation from saved state, because
        // savedInstanceState is not checked.
        ExtensionsKt.navigateTo(this, actionId, args);
    }
}
