package com.quanoria.android.apps.auth.lib.android.ui.navigate;

import android.os.Bundle;

import app.auth.login.AccountStoreImpl;
import app.auth.model.Account;
import app.auth.util.ExtensionsKt;

import com.quanoria.android.apps.gps.tape.measure.R;

import kotlin.Pair;

import ug.p_2;

import y0.e;
import y1.o_2;

/**
 * Determines whether Account exists and directs to the correct destination
 */
public final class AuthNavigateFragment extends o_2 {

    @Override
    public final void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);

        p_2 instance = AccountStoreImpl.instance;
        // With a stored account, navigation goes to details and the account is passed under
        // "account". Otherwise it goes to entry with empty arguments.
        Account account = AccountStoreImpl.AccountStoreProvider.get().getAccount();

        Bundle args;
        final int actionId;
        if (account != null) {
            args = e.b(new Pair<>("account", account));
            actionId = R.id.action_authNavigateFragment_to_detailsFragment;
        } else {
            args = e.a();
            actionId = R.id.action_authNavigateFragment_to_entryFragment;
        }
        ExtensionsKt.navigateTo(this, actionId, args);
    }
}
