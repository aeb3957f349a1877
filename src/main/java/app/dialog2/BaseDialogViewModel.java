/*
 * Binds a dialog to a view model of type V. Once the dialog is ready, five of the view model's
 * flows are collected in the dialog's lifecycle scope, and each element becomes a UI effect on
 * this dialog. Error pairs are shown as errors, data strings as messages, loading strings as
 * toasts and progress intents are launched; a true loadingState presses back on the host activity.
 * Starting and stopping the dialog also call into the view model. After the collectors and the
 * subclass hook have run, the view model's onStop is called when its loader holds no items.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import app.navigation.BaseViewModel;

import app.ui.ext.ExtensionsKt;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import androidx.activity.ComponentActivity;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Dialog bound to a view model whose event flows are collected once the dialog is created.
 */
public abstract class BaseDialogViewModel<V extends BaseViewModel> extends BaseDialog {

    /**
     * Hook for subclasses, run by the final onDialogReady(Dialog, Bundle) after all five
     * collectors are launched and before the loader check; the default does nothing.
     */
    public void onDialogReady(Bundle savedInstanceState) {
    }

    /**
     * Called afresh for each flow, for the loader check and on every start and stop. The
     * collectors and the loader check therefore act on one view model only if this returns the
     * same instance each time.
     */
    public abstract V getViewModel();

    /**
     * Starts a coroutine in this dialog's lifecycle scope, which AndroidX cancels when that
     * lifecycle is destroyed. The coroutine hands the dialog, the flow and the collector to
     * CollectLatestCoroutineKt.mCollectLatest. The call returns at once without waiting for any
     * element.
     */
    public final void launchCollector(Flow flow, Function2 collector) {
        Intrinsics.checkNotNullParameter(flow, "<this>");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CollectLatestCoroutineKt.mCollectLatest(this, flow, collector, continuation));
    }

    /**
     * Final, so subclasses cannot add their own teardown here; destruction is passed on to
     * BaseDialog.
     */
    @Override
    public final void onDestroy() {
        try {
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        super.onDestroy();
    }

    /**
     * Final: each start calls the view model's onCreate after BaseDialog's onStart, so a dialog
     * started several times calls it several times.
     */
    @Override
    public final void onStart() {
        super.onStart();
        BaseViewModel viewModel = getViewModel();
        viewModel.onCreate();
    }

    /**
     * Each stop, after BaseDialog's onStop, calls the view model's onResume, once per stop.
     */
    @Override
    public final void onStop() {
        super.onStop();
        BaseViewModel viewModel = getViewModel();
        viewModel.onResume();
    }

    /**
     * Runs once the dialog exists and launches one collector per view model flow, each with a
     * SuspendLambda that turns an element into a UI effect. The lambdas are built with a null
     * continuation and serve as templates. invoke copies the element into a fresh instance through
     * create, then runs invokeSuspend on that instance, which returns Unit without suspending.
     */
    @Override
    public final void onDialogReady(final Dialog dialog, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        @DebugMetadata(c = "com.quanoria.android.apps.base.ui.lib.android.dialog.BaseDialogViewModel$onDialogCreated$1", f = "BaseDialogViewModel.kt", l = {}, m = "invokeSuspend")
        final class ErrorLambda extends SuspendLambda implements Function2<Object, Object, Object> {
            public Object payload;

            public ErrorLambda(Continuation<? super ErrorLambda> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Object invoke(Object obj, Object continuation) {
                // The cast to Pair means the errors flow must emit Pair values; any other type
                // fails here with ClassCastException.
                return ((ErrorLambda) (Object) create((Pair) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                // A new instance per element keeps each element in its own payload, so one run
                // cannot overwrite another's element.
                ErrorLambda lambda = new ErrorLambda((Continuation) continuation);
                lambda.payload = obj;
                return (Continuation<Unit>) (Continuation) lambda;
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows when the resume value carries a failure; with the Unit that invoke
                // passes, it never does.
                ResultKt.throwOnFailure(obj);
                Pair pair = (Pair) this.payload;
                // The pair's first value is taken as the message and its second as the Throwable,
                // and both go to showError with this dialog as receiver.
                String str = (String) pair.getFirst();
                Throwable th = (Throwable) pair.getSecond();
                ExtensionsKt.showError(BaseDialogViewModel.this, str, th);
                return Unit.INSTANCE;
            }
        }
        // Pair elements from the view model's errors flow are shown as errors on this dialog.
        this.launchCollector(getViewModel().errors, new ErrorLambda(null));
        @DebugMetadata(c = "com.quanoria.android.apps.base.ui.lib.android.dialog.BaseDialogViewModel$onDialogCreated$2", f = "BaseDialogViewModel.kt", l = {}, m = "invokeSuspend")
        final class DataLambda extends SuspendLambda implements Function2<Object, Object, Object> {
            public Object payload;

            public DataLambda(Continuation<? super DataLambda> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Object invoke(Object obj, Object continuation) {
                return ((DataLambda) (Object) create((String) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                DataLambda lambda = new DataLambda((Continuation) continuation);
                lambda.payload = obj;
                return (Continuation<Unit>) (Continuation) lambda;
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                ExtensionsKt.showMessage(BaseDialogViewModel.this, (String) this.payload);
                return Unit.INSTANCE;
            }
        }
        // Strings from the data flow go to showMessage; a non-String element fails the cast in
        // invoke.
        this.launchCollector(getViewModel().data, new DataLambda(null));
        @DebugMetadata(c = "com.quanoria.android.apps.base.ui.lib.android.dialog.BaseDialogViewModel$onDialogCreated$3", f = "BaseDialogViewModel.kt", l = {}, m = "invokeSuspend")
        final class LoadingLambda extends SuspendLambda implements Function2<Object, Object, Object> {
            public Object payload;

            public LoadingLambda(Continuation<? super LoadingLambda> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Object invoke(Object obj, Object continuation) {
                return ((LoadingLambda) (Object) create((String) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                LoadingLambda lambda = new LoadingLambda((Continuation) continuation);
                lambda.payload = obj;
                return (Continuation<Unit>) (Continuation) lambda;
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                ExtensionsKt.showToast(BaseDialogViewModel.this, (String) this.payload);
                return Unit.INSTANCE;
            }
        }
        // Strings from the flow named loading are shown as toasts.
        this.launchCollector(getViewModel().loading, new LoadingLambda(null));
        @DebugMetadata(c = "com.quanoria.android.apps.base.ui.lib.android.dialog.BaseDialogViewModel$onDialogCreated$4", f = "BaseDialogViewModel.kt", l = {}, m = "invokeSuspend")
        final class IntentLambda extends SuspendLambda implements Function2<Object, Object, Object> {
            public Object payload;

            public IntentLambda(Continuation<? super IntentLambda> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Object invoke(Object obj, Object continuation) {
                return ((IntentLambda) (Object) create((Intent) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                IntentLambda lambda = new IntentLambda((Continuation) continuation);
                lambda.payload = obj;
                return (Continuation<Unit>) (Continuation) lambda;
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                ExtensionsKt.launchIntent(BaseDialogViewModel.this, (Intent) this.payload);
                return Unit.INSTANCE;
            }
        }
        // Intent elements come from the flow named progress and are started through launchIntent.
        this.launchCollector(getViewModel().progress, new IntentLambda(null));
        @DebugMetadata(c = "com.quanoria.android.apps.base.ui.lib.android.dialog.BaseDialogViewModel$onDialogCreated$5", f = "BaseDialogViewModel.kt", l = {}, m = "invokeSuspend")
        final class CloseLambda extends SuspendLambda implements Function2<Object, Object, Object> {
            public boolean dismissed;

            public CloseLambda(Continuation<? super CloseLambda> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                // Unboxing the Boolean means a null element would throw NullPointerException here.
                boolean booleanValue = (Boolean) obj;
                Continuation continuation = (Continuation) obj2;
                return ((CloseLambda) (Object) create(booleanValue, continuation)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                CloseLambda lambda = new CloseLambda((Continuation) continuation);
                lambda.dismissed = (Boolean) obj;
                return (Continuation<Unit>) (Continuation) lambda;
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Only true acts, by going through the activity's OnBackPressedDispatcher, so
                // enabled back callbacks handle it as they would a real back press; false does
                // nothing.
                if (this.dismissed) {
                    ComponentActivity activity = BaseDialogViewModel.this.getActivity();
                    // With no activity attached there is no dispatcher, and the element is
                    // dropped.
                    OnBackPressedDispatcher handle = activity != null ? activity.getOnBackPressedDispatcher() : null;
                    if (handle != null) {
                        handle.onBackPressed();
                    }
                }
                return Unit.INSTANCE;
            }
        }
        // Boolean elements of loadingState decide whether back is pressed.
        this.launchCollector(getViewModel().loadingState, new CloseLambda(null));
        onDialogReady(savedInstanceState);
        // A loader count of zero or less makes the dialog call the view model's onStop at once;
        // with a count of 2, for example, nothing is called.
        if (!(this.getViewModel().loader.getCount() > 0)) {
            this.getViewModel().onStop();
        }
    }
}
