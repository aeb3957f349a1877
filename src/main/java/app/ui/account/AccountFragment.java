/*
 * Shows how many measurements are not yet synced, plus a sync button, bound through
 * SyncItemBinding to an AccountViewModel. onViewReady collects the view model's unsynced-count and
 * syncing flows and redraws on every emission through updateSyncUi, which reads both current
 * values. Selecting the sync button id syncs only when billing is ready, and otherwise opens the
 * subscriptions screen with purchase extras. The view model lives on the binding, so getViewModel
 * works only after onCreateView.
 */
package app.ui.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.billing6.BillingService;
import app.databinding.SyncItemBinding;
import app.firebase.FirebaseManager;
import app.measure.util.ViewExtensionsKt;
import app.navigation.NavigationKey;
import app.ui.ext.ExtensionsKt;
import app.util.ViewRunnable;

import com.quanoria.android.apps.gps.tape.measure.R;
import com.quanoria.android.apps.gps.tape.measure.ui.account.AccountViewModelImpl;

import javax.inject.Inject;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AccountFragment extends HiltBaseFragment<AccountViewModel> {

    /**
     * Compared with the unsynced count; 0 means everything is synced.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Set in onCreateView; before that, getViewModel and updateSyncUi would fail.
     */
    public SyncItemBinding viewDB;

    /**
     * Injected in HiltBaseFragment's onAttach, before any click can arrive.
     */
    @Inject
    public BillingService billingHelper;

    /**
     * Method is a part of androidx.fragment.app.Fragment
     */
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        viewDB = SyncItemBinding.inflate(inflater, container, false);

        // Give data binding access to view model object
        AccountViewModel viewModel = new ViewModelProvider(this).get(AccountViewModelImpl.class);
        // The view model is kept only on the binding; getViewModel reads it back from there.
        viewDB.setViewModel(viewModel);

        // Specify the fragment view lifecycle owner as the lifecycle owner of the binding
        viewDB.setLifecycleOwner(getViewLifecycleOwner());

        return viewDB.getRoot();

    }

    @Override
    public final NavigationKey getNavigationKey() {
        return NavigationKey.InnerKey.INSTANCE;
    }

    @Override
    public final void onMenuItemSelected(int itemID) {

        // Other item ids are ignored.
        if (itemID == R.id.syncButton) {

            // Add sync click logging
            FirebaseManager.Companion.logEvent(FirebaseManager.EventType.CLICK, "SyncClick");

            // checking if the user can sync
            if (billingHelper.isBillingReady()) {

                // try to sync
                getViewModel().sync();

            } else {

                // open the subscriptions screen so the user can purchase it
                Bundle bundle = billingHelper.getPurchaseExtras();
                ViewExtensionsKt.navigateSafely(this, R.id.navigation_subscriptions, bundle);

            }

        }
    }

    @Override
    public final AccountViewModel getViewModel() {
        // Read from the binding on every call; null throws IllegalArgumentException instead of
        // being returned.
        AccountViewModel viewModel = viewDB.getViewModel();
        if (viewModel == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return viewModel;
    }

    @Override
    public final void onViewReady(Bundle savedInstanceState) {

        // unfinished measurements count listener
        final class UnsyncedCountCollector extends SuspendLambda implements Function2<Object, Object, Object> {

            UnsyncedCountCollector(Continuation<? super UnsyncedCountCollector> completion) {
                // Arity 2 matches Function2, taking the emitted value and a continuation; the
                // value is ignored because updateSyncUi reads the flows directly.
                super(2, (Continuation) completion);
            }

            @Override
            public final Object invoke(Object value, Object completion) {
                // Each emission builds a fresh instance through create and runs it with Unit as
                // the resume value.
                return ((UnsyncedCountCollector) create(value, (Continuation) completion))
                        .invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation create(Object value, Continuation<?> completion) {
                return new UnsyncedCountCollector((Continuation) completion);
            }

            @Override
            public final Object invokeSuspend(Object object) {
                // Rethrows a failure passed in as the resume value before any UI work.
                ResultKt.throwOnFailure(object);
                updateSyncUi();
                return Unit.INSTANCE;
            }

        }
        // Every unsynced-count emission redraws the whole sync UI.
        collectFlow(getViewModel().getUnsyncedCountFlow(), new UnsyncedCountCollector(null));

        // syncing state listener
        final class SyncingCollector extends SuspendLambda implements Function2<Object, Object, Object> {

            SyncingCollector(Continuation<? super SyncingCollector> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Object invoke(Object value, Object completion) {
                return ((SyncingCollector) create(value, (Continuation) completion))
                        .invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation create(Object value, Continuation<?> completion) {
                return new SyncingCollector((Continuation) completion);
            }

            @Override
            public final Object invokeSuspend(Object object) {
                ResultKt.throwOnFailure(object);
                updateSyncUi();
                return Unit.INSTANCE;
            }

        }
        // Syncing-state changes trigger the same redraw, so count and spinner stay consistent.
        collectFlow(getViewModel().getSyncingFlow(), new SyncingCollector(null));

        // The fragment itself is the sync button's click listener.
        viewDB.syncButton.setOnClickListener(this);

        // Draws once now from the current flow values, without waiting for an emission.
        updateSyncUi();

    }

    /**
     * Reads both StateFlow values synchronously, so the result is the same whichever flow
     * triggered it.
     */
    public final void updateSyncUi() {

        // get unfinished measurements count
        int count = ((Number) getViewModel().getUnsyncedCountFlow().getValue()).intValue();

        // get if current measurements are in sync process now
        boolean syncing = (Boolean) getViewModel().getSyncingFlow().getValue();

        // setting message about unfinished measurements
        String text;

        // Zero shows the all-synced text; any other count fills the not-synced message with the
        // count, e.g. 3.
        if (count == 0) {
            text = ExtensionsKt.getStringResource(R.string.allMeasurementsAreSynced, this);
        } else {
            Context context = getContext();
            String s = context != null
                ? context.getString(R.string.youHaveNNotSyncedMeasurements, count)
                : null;
            text = String.valueOf(s);
        }

        viewDB.mainText.setText(text);

        // if there is no unfinished measurements
        if (count == DEFAULT_INDEX) {

            // updating loader
            View loader = viewDB.loader;
            // The loader change is posted to run later on the loader's message queue instead of
            // inline.
            loader.post(new ViewRunnable(2, loader));

            // hiding sync button
            View syncButton = viewDB.syncButton;
            // With nothing to sync, the button is removed from the layout.
            syncButton.setVisibility(View.GONE);

        } else {

            // showing sync button
            View syncButton = viewDB.syncButton;
            syncButton.setVisibility(View.VISIBLE);

            // updating sync button enable state
            viewDB.syncButton.setEnabled(!syncing);

            // showing sync loader if syncing in process
            View loader = viewDB.loader;
            // 8 is View.GONE and 0 is View.VISIBLE; e.g. count 3 while syncing gives a disabled
            // button and a visible loader.
            loader.setVisibility(!syncing ? 8 : 0);

        }

    }

}
