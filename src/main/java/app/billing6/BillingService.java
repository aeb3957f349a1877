/*
 * Contract for a billing backend: callers initialize it, check whether billing is ready, start a
 * purchase from an activity, fetch extra arguments as a Bundle, and add or remove listeners that
 * are told when purchase state changes.
 */
package app.billing6;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public abstract interface BillingService {

    public abstract boolean isBillingReady();

    public abstract void addPurchaseStateListener(BillingService.OnPurchaseStateChangedListener onPurchaseStateChangedListener);

    public abstract void removePurchaseStateListener(BillingService.OnPurchaseStateChangedListener onPurchaseStateChangedListener);

    public abstract void initialize();

    public abstract void launchPurchaseFlow(FragmentActivity activity);

    public abstract Bundle getPurchaseExtras();

    public abstract interface OnPurchaseStateChangedListener {

        public abstract void onPurchaseStateChanged();
    }
}
