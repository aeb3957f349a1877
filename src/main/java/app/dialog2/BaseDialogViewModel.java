package app.dialog2;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import app.navigation.BaseViewModel;

import app.ui.ext.ExtensionsKt;

import bc.BuildersKt;

import hh.Function2;

import ih.Intrinsics;

import ih.u_2;

import ug.Pair;
import ug.ResultKt;
import ug.Unit;

import uh.b0_2;

import m.j_2;

import m.y_2;

import zg.CoroutineSingletons;

import yg.Continuation;

import ah.DebugMetadata;

import ah.SuspendLambda;

/**
 * Dialog bound to a view model whose event flows are collected once the dialog is created.
 */
public abstract class BaseDialogViewModel<V extends BaseViewModel> extends BaseDialog {

    /**
     * Hook for subclasses. It runs after all five collectors in onDialogCreated have been
     * launched, and before the loader check that may call onStop. It does not wait for any flow to
     * emit.
     */
    public void onDialogReady(Bundle savedInstanceState) {
    }

    /**
     * Looked up again at every use. X, Y and onDialogCreated each act on whatever this returns at
     * that moment.
     */
    public abstract V getViewModel();

    /**
     * Starts one coroutine per call that runs CollectLatestCoroutine on the flow. A null flow
     * fails the check before anything is launched.
     */
    public final void launchCollector(b0_2 flow, Function2<?, ?, Unit> collector) {
        Intrinsics.f(flow, "<this>");
        BuildersKt.n(u_2.t(this), null, 0, new CollectLatestCoroutine(this, flow, collector, null), 3);
    }

    @Override
    public final void O() {
        try {
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        // flag set in place of a super call
        this.Y = true;
    }

    @Override
    public final void X() {
        // The base dialog's own X work finishes before the view model's onCreate runs.
        super.X();
        BaseViewModel viewModel = getViewModel();
        viewModel.onCreate();
    }

    @Override
    public final void Y() {
        // The base dialog's own Y work finishes before the view model's onResume runs.
        super.Y();
        BaseViewModel viewModel = getViewModel();
        viewModel.onResume();
    }

    @Override
    public final void onDialogCreated(final Dialog dialog, Bundle savedInstanceState) {
        // A null dialog throws before any collector is launched.
        Intrinsics.f(dialog, "dialog");
        @DebugMetadata(c = "com.quanoria.android.apps.base.ui.lib.android.dialog.BaseDialogViewModel$onDialogCreated$1", f = "BaseDialogViewModel.kt", l = {}, m = "invokeSuspend")
        final class ErrorLambda extends SuspendLambda implements Function2 {
            public Object payload;

            public ErrorLambda(Continuation<? super ErrorLambda> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Object invoke(Object obj, Object continuation) {
                return ((ErrorLambda) (Object) create((Pair) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                ErrorLambda lambda = new ErrorLambda((Continuation) continuation);
                lambda.payload = obj;
                return (Continuation<Unit>) (Continuation) lambda;
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed resume value is rethrown here, before the payload is read.
                ResultKt.throwOnFailure(obj);
                // Each error event is a pair of message text and throwable. Both are passed to
                // showError.
                Pair pair = (Pair) this.payload;
                String str = (String) pair.first;
                Throwable th = (Throwable) pair.second;
                ExtensionsKt.showError(BaseDialogViewModel.this, str, th);
                return Unit.INSTANCE;
            }
        }
        // Errors are collected first. This call, and every launchCollector below it, only launches
        // and returns, so none of them blocks the next.
        this.launchCollector(getViewModel().errors, new ErrorLambda(null));
        @DebugMetadata(c = "com.quanoria.android.apps.base.ui.lib.android.dialog.BaseDialogViewModel$onDialogCreated$2", f = "BaseDialogViewModel.kt", l = {}, m = "invokeSuspend")
        final class DataLambda extends SuspendLambda implements Function2 {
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
        // Each string on data is shown through showMessage.
        this.launchCollector(getViewModel().data, new DataLambda(null));
        @DebugMetadata(c = "com.quanoria.android.apps.base.ui.lib.android.dialog.BaseDialogViewModel$onDialogCreated$3", f = "BaseDialogViewModel.kt", l = {}, m = "invokeSuspend")
        final class LoadingLambda extends SuspendLambda implements Function2 {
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
        // Each string on loading is shown through showToast.
        this.launchCollector(getViewModel().loading, new LoadingLambda(null));
        @DebugMetadata(c = "com.quanoria.android.apps.base.ui.lib.android.dialog.BaseDialogViewModel$onDialogCreated$4", f = "BaseDialogViewModel.kt", l = {}, m = "invokeSuspend")
        final class IntentLambda extends SuspendLambda implements Function2 {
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
        // Each Intent emitted on progress is launched from this dialog.
        this.launchCollector(getViewModel().progress, new IntentLambda(null));
        @DebugMetadata(c = "com.quanoria.android.apps.base.ui.lib.android.dialog.BaseDialogViewModel$onDialogCreated$5", f = "BaseDialogViewModel.kt", l = {}, m = "invokeSuspend")
        final class CloseLambda extends SuspendLambda implements Function2 {
            public boolean dismissed;

            public CloseLambda(Continuation<? super CloseLambda> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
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
                // Only true acts; false emissions are ignored. Nothing happens when s() returns
                // null or its d() returns null.
                if (this.dismissed) {
                    j_2 activity = BaseDialogViewModel.this.s();
                    y_2 handle = activity != null ? activity.d() : null;
                    if (handle != null) {
                        handle.c();
                    }
                }
                return Unit.INSTANCE;
            }
        }
        // Collects loadingState, whose true values trigger c() on the activity's handle.
        this.launchCollector(getViewModel().loadingState, new CloseLambda(null));
        // Subclass setup runs only after every collector has been launched.
        onDialogReady(savedInstanceState);
        // The view model's onStop runs when activeCount is zero or below. It is skipped while
        // activeCount is positive.
        if (!(this.getViewModel().loader.activeCount > 0)) {
            this.getViewModel().onStop();
        }
    }
}
