/*
 * Shows the list of purchase offers and starts a purchase when the view model asks for one.
 * onCreateView inflates the layout and stores a fragment-scoped BillingViewModelImpl in the
 * binding. onViewReady wires the failure button, the offer list and two flow collectors. Offer
 * clicks go to the view model's handleAction. The state flow emits a pair of offers, which
 * PurchaseRequestCollector turns into a billing flow run through launchWithLoader. The products
 * flow fills the shared adapter and shows or hides the failure button. The binding, and so the
 * view model lookup, works only between onCreateView and onBeforeDestroyView.
 */
package com.quanoria.android.apps.billing.lib.android.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;

import app.firebase.FirebaseManager;

import app.navigation.NavigationKey;
import app.navigation.ViewModelFragment;

import billing.PurchaseOffer;

import app.ui.binding.ListLoadingBinding;

import com.quanoria.android.apps.gps.tape.measure.R;

import androidx.fragment.app.FragmentActivity;

import app.ui.ext.ExtensionsKt;

import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.List;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.list.ItemListAdapter;

import app.offers.model.OfferView;

import app.billing4.ResultsKt;
import billing2.BillingViewModel;
import billing2.OfferAdapter;
import billing2.BillingViewModelImpl;
import billing2.OpenBillingFlowCoroutineKt;

public final class BillingFragment extends ViewModelFragment<BillingViewModel> {
    /**
     * Created once per fragment instance and kept when the view is recreated. onViewReady attaches
     * it to each new RecyclerView, and ProductsCollector replaces its items on every products
     * emission.
     */
    public final OfferAdapter adapter = new OfferAdapter();
    /**
     * Set in onCreateView and cleared in onBeforeDestroyView. Read it through getBinding, so that
     * a missing view fails at once with an IllegalArgumentException instead of a
     * NullPointerException later.
     */
    public ListLoadingBinding binding;

    @Override
    public final BillingViewModel getViewModel() {
        // The view model comes from the binding, so this throws IllegalArgumentException before
        // onCreateView and after onBeforeDestroyView, never returning null.
        BillingViewModel viewModel = getBinding().mViewModel;
        if (viewModel == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        return viewModel;
    }

    /**
     * Valid only between onCreateView and onBeforeDestroyView; outside that window it throws instead of
     * returning null.
     */
    public final ListLoadingBinding getBinding() {
        ListLoadingBinding current = this.binding;
        if (current == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        } else {
            return current;
        }
    }

    @Override
    public final NavigationKey getNavigationKey() {
        return new NavigationKey.NavigationRequest("BillingView", null, null, 6);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        ListLoadingBinding inflated = DataBindingUtil.inflate(inflater, R.layout.billing_layout, container, false);
        // ViewModelProvider(this) scopes the view model to the fragment, so the same instance
        // comes back after the view is recreated. The binding is the only place it is kept, which
        // is why getViewModel reads it from there.
        inflated.setViewModel(new ViewModelProvider(this).get(BillingViewModelImpl.class));
        // Uses the view lifecycle rather than the fragment's, so bound observables stop updating
        // the layout once the view is destroyed, even while the fragment lives on.
        inflated.setLifecycleOwner(this.getViewLifecycleOwner());
        // Must be stored before getBinding is called on the next line, otherwise that call would
        // throw.
        this.binding = inflated;
        View root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onMenuItemSelected(int itemId) {
        // Only the reload button is handled: a tap after a failed load asks the view model to
        // connect again. Any other id is ignored.
        if (itemId == R.id.failureButton) {
            this.getViewModel().connect();
        }

    }

    @Override
    public final void onBeforeDestroyView() {
        // Dropping the binding releases the view hierarchy. Any later getBinding or getViewModel
        // call, including one from a collector or a click, then throws IllegalArgumentException.
        this.binding = null;
    }

    @Override
    public final void onViewReady(Bundle savedInstanceState) {
        // The fragment is registered as the click listener, and R.id.failureButton is the id that
        // onMenuItemSelected reacts to.
        this.getBinding().failureButton.setOnClickListener(this);
        View failureButton = this.getBinding().failureButton;
        Intrinsics.checkNotNullExpressionValue(failureButton, "failureButton");
        // 8 is View.GONE: the button stays hidden until ProductsCollector sees a failed products
        // result.
        failureButton.setVisibility(8);
        ListLoadingBinding currentBinding = this.getBinding();
        // Joins two localized lines with a newline, e.g.
        // "<failedToLoadProducts>\n<clickToReload>", so the button reads as an error message with
        // the reload hint below it.
        String failureText = ExtensionsKt.getStringResource(R.string.failedToLoadProducts, this) + "\n"
                + ExtensionsKt.getStringResource(R.string.clickToReload, this);
        Intrinsics.checkNotNullExpressionValue(failureText, "toString(...)");
        currentBinding.failureButton.setText(failureText);
        RecyclerView recyclerView = this.getBinding().recyclerView;
        // setHasFixedSize is false because the number of rows changes whenever a new products
        // result arrives.
        recyclerView.setHasFixedSize(false);
        recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        // Each onViewReady gets a fresh RecyclerView, so the vertical divider is added once per
        // view, not stacked.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        // Adapts the adapter's two-argument click callback. The untyped invoke casts its arguments
        // and returns Unit. The typed invoke ignores the clicked view, logs a click event and
        // passes the offer's source to the view model.
        final class OfferClickListener extends Lambda implements Function2 {
            OfferClickListener() {
                super(2);
            }

            @Override
            public final Object invoke(Object view, Object offerView) {
                this.invoke((View) view, (OfferView) offerView);
                return Unit.INSTANCE;
            }

            public final void invoke(View view, OfferView offerView) {
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(offerView, "offerView");
                FirebaseManager.Events.logEvent(FirebaseManager.EventType.SIMPLE, "BillingProductClick");
                // The view model is looked up at click time, so a click that arrives after
                // onBeforeDestroyView throws instead of acting on an old binding.
                BillingFragment.this.getViewModel().handleAction(offerView.source);
            }
        }
        adapter.itemClickListener = new OfferClickListener();
        // The click listener is set before collection starts, so the offers from the first
        // products emission can already be clicked.
        this.collectFlow(this.getViewModel().getState(), new PurchaseRequestCollector(null));
        this.collectFlow(this.getViewModel().getProducts(), new ProductsCollector(null));
    }

    @DebugMetadata(c = "com.quanoria.android.apps.billing.lib.android.ui.main.BillingFragment$setupViews$4", f = "BillingFragment.kt", l = {}, m = "invokeSuspend")
    private final class PurchaseRequestCollector extends SuspendLambda implements Function2<Object, Object, Object> {
        public Object argument;

        @Override
        public final Object invoke(Object value, Object completion) {
            // Each emission gets a fresh collector that carries the value in argument.
            // invokeSuspend is then resumed with Unit, so throwOnFailure has nothing to rethrow on
            // this path.
            return ((PurchaseRequestCollector) (Object) this.create((Pair) value, (Continuation) completion))
                    .invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            PurchaseRequestCollector collector = new PurchaseRequestCollector((Continuation) completion);
            collector.argument = value;
            return (Continuation<Unit>) (Continuation) collector;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            Pair purchasePair = (Pair) this.argument;
            PurchaseOffer selectedOffer = (PurchaseOffer) purchasePair.component1();
            PurchaseOffer defaultOffer = (PurchaseOffer) purchasePair.component2();
            BillingFragment fragment = BillingFragment.this;
            FragmentActivity activity = fragment.getActivity();
            // With no activity there is nothing to open the billing flow from, so the emission is
            // dropped rather than kept for later.
            if (activity != null) {
                // Hands openBillingFlow to the view model's launchWithLoader as a suspend block.
                // The fragment and activity are captured at the moment of emission.
                fragment.getViewModel().launchWithLoader((scope, continuation) ->
                        OpenBillingFlowCoroutineKt.openBillingFlow(fragment, activity, selectedOffer, defaultOffer, continuation));
            }

            return Unit.INSTANCE;
        }

        PurchaseRequestCollector(Continuation completion) {
            super(2, completion);
        }
    }

    @DebugMetadata(c = "com.quanoria.android.apps.billing.lib.android.ui.main.BillingFragment$setupViews$5", f = "BillingFragment.kt", l = {}, m = "invokeSuspend")
    private final class ProductsCollector extends SuspendLambda implements Function2<Object, Object, Object> {
        public Object argument;

        @Override
        public final Object invoke(Object value, Object completion) {
            return ((ProductsCollector) (Object) this.create((Result) value, (Continuation) completion))
                    .invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            ProductsCollector collector = new ProductsCollector((Continuation) completion);
            collector.argument = value;
            return (Continuation<Unit>) (Continuation) collector;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            Result products = (Result) this.argument;
            BillingFragment fragment = BillingFragment.this;
            ItemListAdapter itemAdapter = fragment.adapter;
            // A failed or missing result shows an empty list
            List items;
            if (products != null) {
                // When getOrNull gives back a null list, the code also falls back to EmptyList.
                items = (List) ResultsKt.getOrNull(products);
                if (items == null) {
                    items = EmptyList.INSTANCE;
                }
            } else {
                items = EmptyList.INSTANCE;
            }
            itemAdapter.setItems(items);
            View failureButton = fragment.getBinding().failureButton;
            Intrinsics.checkNotNullExpressionValue(failureButton, "failureButton");
            // A null Result does not count as failed: it clears the list without offering a
            // reload.
            boolean failed = products != null && ResultsKt.getOrNull(products) == null;

            // Worked cases: a result with three offers sets three items and hides the button (8,
            // View.GONE). A failed result sets an empty list and shows the button (0,
            // View.VISIBLE). A null result sets an empty list and hides the button.
            failureButton.setVisibility(!failed ? 8 : 0);
            return Unit.INSTANCE;
        }

        ProductsCollector(Continuation completion) {
            super(2, completion);
        }
    }
}
