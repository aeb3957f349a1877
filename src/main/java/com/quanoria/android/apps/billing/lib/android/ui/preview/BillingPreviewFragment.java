/*
 * Shows a paywall preview that lists what a plan unlocks and sends the user on to the billing
 * screen. onCreateView inflates the layout with a fragment-scoped billing3 BillingViewModel held
 * in the binding. onViewCreated sets the heading, attaches the feature adapter, registers the buy
 * button and collects the selected plan flow. Each PreviewData from that flow sets the background
 * colour, the top icon and the feature list. A buy tap logs an event and navigates on with the
 * same arguments. The binding is valid only between onCreateView and onDestroyView.
 */
package com.quanoria.android.apps.billing.lib.android.ui.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.firebase.FirebaseManager;

import app.navigation.BaseViewModel;
import app.navigation.NavigationKey;
import androidx.databinding.DataBindingUtil;
import app.navigation.ViewModelFragment;

import billing.PreviewData;

import app.ui.binding.PaywallBinding;

import com.quanoria.android.apps.gps.tape.measure.R;

import androidx.navigation.fragment.NavHostFragment;

import app.ui.ext.ExtensionsKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.navigation.OrientationMode;

import billing3.BillingPreviewAdapter;
import billing3.BillingViewModel;
import billing3.BillingViewModelBase;

public final class BillingPreviewFragment extends ViewModelFragment {
    /**
     * Outlives each view: it is reattached to every new RecyclerView, and each PreviewData
     * emission replaces its items.
     */
    public final BillingPreviewAdapter adapter = new BillingPreviewAdapter();
    public PaywallBinding binding;

    /**
     * Throws instead of returning null before onCreateView or after onDestroyView, including when
     * a late collector emission calls it.
     */
    public final PaywallBinding getBinding() {
        PaywallBinding current = this.binding;
        if (current == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        } else {
            return current;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        PaywallBinding inflated = DataBindingUtil.inflate(inflater, R.layout.billing_preview_layout, container, false);
        // ViewModelProvider(this) scopes the view model to the fragment. It is stored only in the
        // binding, so getViewModel and onViewCreated read it back from there.
        inflated.setViewModel(new ViewModelProvider(this).get(BillingViewModel.class));
        inflated.setLifecycleOwner(getViewLifecycleOwner());
        this.binding = inflated;
        View root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared after super.onDestroyView so the fragment no longer holds on to the destroyed
        // view hierarchy.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        PaywallBinding currentBinding = this.getBinding();
        // The heading is the localized getAccessTo string followed by a colon, e.g.
        // "<getAccessTo>:", with the feature list shown below it.
        String description = ExtensionsKt.getStringResource(R.string.getAccessTo, this).concat(":");
        Intrinsics.checkNotNullExpressionValue(description, "toString(...)");
        currentBinding.description.setText(description);
        RecyclerView recyclerView = this.getBinding().recyclerView;
        recyclerView.setHasFixedSize(false);
        recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(this.adapter);
        // The fragment is the click listener, and R.id.buyButton is the id that onMenuItemSelected
        // reacts to.
        this.getBinding().buyButton.setOnClickListener(this);
        BillingViewModelBase viewModel = this.getBinding().mViewModel;
        if (viewModel == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        } else {
            // The plan flow is collected only after the adapter is attached, so the first
            // PreviewData can fill the list directly.
            this.collectFlow(viewModel.getSelectedPlan(), new PreviewStateCollector(null));
        }
    }

    @Override
    public final NavigationKey getNavigationKey() {
        return new NavigationKey.NavigationRequest("BillingPreviewView", null, OrientationMode.SmallScreenPortrait, 2);
    }

    @Override
    public final BaseViewModel getViewModel() {
        // Same rule as getBinding: if there is no view, or no view model in the binding, this
        // throws IllegalArgumentException rather than returning null.
        BillingViewModelBase viewModel = getBinding().mViewModel;
        if (viewModel == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        return viewModel;
    }

    @Override
    public final void onMenuItemSelected(int itemId) {
        if (itemId == R.id.buyButton) {
            FirebaseManager.Events.logEvent(FirebaseManager.EventType.SIMPLE, "OpenBillingScreenClick");
            // Passing requireArguments on keeps the groupId received from the routing step
            // available to the billing screen.
            NavHostFragment.findNavController(this).navigate(R.id.action_billingPreviewFragment_to_billingFragment,
                    this.requireArguments(), null);
        }

    }

    @DebugMetadata(c = "com.quanoria.android.apps.billing.lib.android.ui.preview.BillingPreviewFragment$onViewCreated$3", f = "BillingPreviewFragment.kt", l = {}, m = "invokeSuspend")
    private final class PreviewStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
        public Object argument;

        @Override
        public final Object invoke(Object value, Object completion) {
            // Each emission gets a new collector holding the value. Resuming with Unit means
            // throwOnFailure does not throw here.
            return ((PreviewStateCollector) (Object) this.create((PreviewData) value, (Continuation) completion))
                    .invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            PreviewStateCollector collector = new PreviewStateCollector((Continuation) completion);
            collector.argument = value;
            return (Continuation<Unit>) (Continuation) collector;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            PreviewData previewData = (PreviewData) this.argument;
            BillingPreviewFragment fragment = BillingPreviewFragment.this;
            View rootContainer = fragment.getBinding().rootLayout;
            Intrinsics.checkNotNullExpressionValue(rootContainer, "rootContainer");
            int backgroundColorId = previewData.backgroundColorId;
            // backgroundColorId is a colour resource id, not a colour, so it is resolved through
            // the view's context first. Passing the id straight to setBackgroundColor would paint
            // whatever colour the raw number encodes.
            rootContainer.setBackgroundColor(
                    ContextCompat.getColor(rootContainer.getContext(), backgroundColorId));
            // topIconId is a drawable resource id, and featuresDescriptionsIds becomes the
            // adapter's items. Each emission replaces the background, the icon and the list
            // together.
            fragment.getBinding().topIcon.setImageResource(previewData.topIconId);
            fragment.adapter.setItems(previewData.featuresDescriptionsIds);
            return Unit.INSTANCE;
        }

        PreviewStateCollector(Continuation completion) {
            super(2, completion);
        }
    }
}
