/*
 * Extends NavigationFragment with a view model whose five flows drive the UI. onViewCreated
 * launches one collection per flow in the view lifecycle scope, then calls onViewReady. Each
 * collection is handled by a SuspendLambda that passes values to an ExtensionsKt helper, or for
 * loadingState to the back-press dispatcher. onStart and onStop forward to the view model, and
 * onDestroyView runs the onBeforeDestroyView hook before the base teardown.
 */
package app.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui.ext.ExtensionsKt;

import androidx.activity.ComponentActivity;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Pair;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;

/**
 * Fragment bound to a view model whose flows are collected
 * once the view has been created.
 */
public abstract class ViewModelFragment<T extends BaseViewModel>
        extends NavigationFragment {

    /**
     * Called afresh in onStart, onStop and for each flow in onViewCreated; nothing here caches the
     * result.
     */
    public abstract T getViewModel();

    /**
     * Runs at the start of onDestroyView, before the base teardown, and any exception it throws is
     * swallowed.
     */
    public void onBeforeDestroyView() {}

    /**
     * Called after all five collections are launched, with the saved-state bundle passed to
     * onViewCreated.
     */
    public void onViewReady(Bundle bundle) {}

    /**
     * Launches a coroutine in the view lifecycle scope that hands flow and block to
     * collectLatestCoroutine. That scope is cancelled when the view is destroyed, which ends the
     * collection. getViewLifecycleOwner throws when there is no view, so call this only between
     * onCreateView and onDestroyView.
     */
    public final <V> void collectFlow(Flow<V> flow, Function2<? super V, ? super kotlin.coroutines.Continuation<? super Unit>, ?> block) {
        Intrinsics.checkNotNullParameter(flow, "<this>");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CollectLatestCoroutineKt.collectLatestCoroutine(this, flow, block, continuation));
    }

    @Override
    public void onDestroyView() {
        // A failure in onBeforeDestroyView is caught, so super.onDestroyView() always runs.
        try {
            onBeforeDestroyView();
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th) {
            // The wrapped failure is discarded, so the exception is neither logged nor rethrown
            // here.
            ResultKt.createFailure(th);
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start calls the view model's onCreate and each stop calls its onResume, so both can
        // run several times for one view model.
        getViewModel().onCreate();
    }

    @Override
    public void onStop() {
        super.onStop();
        getViewModel().onResume();
    }

    /**
     * Handles each (message, throwable) Pair from the errors flow by calling showError with both
     * parts.
     */
    @DebugMetadata(c = "com.quanoria.android.apps.base.ui.lib.android.fragment.BaseFragmentViewModel$onViewCreated$1", f = "BaseFragmentViewModel.kt", l = {}, m = "invokeSuspend")
    final class ErrorObserver extends SuspendLambda implements Function2<Object, Object, Object> {
        // Value emitted by the flow, stored by create before invokeSuspend reads it.
        Object input;

        ErrorObserver(Continuation continuation) {
            super(2, continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            // Builds a new instance bound to the continuation and runs it at once with Unit as its
            // result, so concurrent values never share input.
            return ((ErrorObserver) (Object) create((Pair) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            ErrorObserver observer = new ErrorObserver(continuation);
            observer.input = obj;
            return (Continuation<Unit>) (Continuation) observer;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows if the coroutine was resumed with a failure; invoke always passes Unit, so
            // this check passes.
            ResultKt.throwOnFailure(obj);
            Pair pair = (Pair) this.input;
            // The first element must be a String and the second a Throwable, or these casts throw
            // ClassCastException.
            String message = (String) pair.getFirst();
            Throwable error = (Throwable) pair.getSecond();
            ExtensionsKt.showError(ViewModelFragment.this, message, error);
            return Unit.INSTANCE;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        T viewModel = getViewModel();
        // getClass() throws NullPointerException when getViewModel() returns null, so that case
        // fails before any collection starts.
        viewModel.getClass();
        // The errors collection is launched first. The five launches are independent coroutines,
        // so no handler waits for another.
        collectFlow(getViewModel().errors, new ErrorObserver(null));

        // Shows each String from the data flow through showMessage.
        @DebugMetadata(c = "com.quanoria.android.apps.base.ui.lib.android.fragment.BaseFragmentViewModel$onViewCreated$2", f = "BaseFragmentViewModel.kt", l = {}, m = "invokeSuspend")
        final class KeyObserver extends SuspendLambda implements Function2<Object, Object, Object> {
            // Follows the same invoke/create pattern as ErrorObserver, with the emitted String
            // kept in input.
            Object input;

            KeyObserver(Continuation continuation) {
                super(2, continuation);
            }

            @Override
            public final Object invoke(Object p0, Object p1) {
                return ((KeyObserver) (Object) create((String) p0, (Continuation) p1))
                        .invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                KeyObserver observer = new KeyObserver(continuation);
                observer.input = obj;
                return (Continuation<Unit>) (Continuation) observer;
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                String str = (String) this.input;
                ExtensionsKt.showMessage(ViewModelFragment.this, str);
                return Unit.INSTANCE;
            }
        }
        collectFlow(getViewModel().data, new KeyObserver(null));

        // Shows each String from the loading flow through showTitle.
        @DebugMetadata(c = "com.quanoria.android.apps.base.ui.lib.android.fragment.BaseFragmentViewModel$onViewCreated$3", f = "BaseFragmentViewModel.kt", l = {}, m = "invokeSuspend")
        final class TitleObserver extends SuspendLambda implements Function2<Object, Object, Object> {
            Object input;

            TitleObserver(Continuation continuation) {
                super(2, continuation);
            }

            @Override
            public final Object invoke(Object p0, Object p1) {
                return ((TitleObserver) (Object) create((String) p0, (Continuation) p1))
                        .invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                TitleObserver observer = new TitleObserver(continuation);
                observer.input = obj;
                return (Continuation<Unit>) (Continuation) observer;
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                String str = (String) this.input;
                ExtensionsKt.showTitle(ViewModelFragment.this, str);
                return Unit.INSTANCE;
            }
        }
        collectFlow(getViewModel().loading, new TitleObserver(null));


        // Passes each Intent from the progress flow to launchIntent.
        @DebugMetadata(c = "com.quanoria.android.apps.base.ui.lib.android.fragment.BaseFragmentViewModel$onViewCreated$4", f = "BaseFragmentViewModel.kt", l = {}, m = "invokeSuspend")
        final class IntentObserver extends SuspendLambda implements Function2<Object, Object, Object> {
            Object input;

            IntentObserver(Continuation continuation) {
                super(2, continuation);
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                return ((IntentObserver) (Object) create((Intent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                IntentObserver observer = new IntentObserver(continuation);
                observer.input = obj;
                return (Continuation<Unit>) (Continuation) observer;
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                Intent intent = (Intent) this.input;
                ExtensionsKt.launchIntent(ViewModelFragment.this, intent);
                return Unit.INSTANCE;
            }
        }
        collectFlow(getViewModel().progress, new IntentObserver(null));

        // Handles the loadingState flow: a true value makes the activity handle a back press, and
        // false does nothing.
        @DebugMetadata(c = "com.quanoria.android.apps.base.ui.lib.android.fragment.BaseFragmentViewModel$onViewCreated$5", f = "BaseFragmentViewModel.kt", l = {}, m = "invokeSuspend")
        final class LoadingObserver extends SuspendLambda implements Function2<Object, Object, Object> {
            boolean loading;

            LoadingObserver(Continuation continuation) {
                super(2, continuation);
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                // Unboxing throws NullPointerException if the flow emits null.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return ((LoadingObserver) (Object) create(Boolean.valueOf(booleanValue), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                LoadingObserver observer = new LoadingObserver(continuation);
                // The value is stored unboxed in loading rather than in a generic input field.
                observer.loading = ((Boolean) obj).booleanValue();
                return (Continuation<Unit>) (Continuation) observer;
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                if (this.loading) {
                    // getActivity() is null once the fragment is detached, and in that case the
                    // value is ignored.
                    ComponentActivity activity = ViewModelFragment.this.getActivity();
                    if (activity != null) {
                        // The press goes through the dispatcher, so registered
                        // OnBackPressedCallbacks run before the activity's default handling.
                        OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                        if (onBackPressedDispatcher != null) {
                            onBackPressedDispatcher.onBackPressed();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
        collectFlow(getViewModel().loadingState, new LoadingObserver(null));
        // Runs after every collection has been launched, so subclass setup starts with the
        // fragment already subscribed.
        onViewReady(bundle);
        // When the view model's loader count is zero or below, the view model's onStop is called
        // after onViewReady.
        if (getViewModel().loader.getCount() <= 0) {
            getViewModel().onStop();
        }

    }

}
