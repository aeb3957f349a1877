package app.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui.ext.ExtensionsKt;

import hh.p_2;

import ih.i_2;
import ih.u_2;

import m.j_2;
import m.y_2;

import ug.a0_2;
import ug.l_2;
import ug.n_2;

import uh.b0_2;

/**
 * Fragment bound to a view model whose flows are collected
 * once the view has been created.
 */
public abstract class ViewModelFragment<T extends BaseViewModel>
        extends NavigationFragment {

    public abstract T getViewModel();

    public void onBeforeStop() {}

    public void onViewReady(Bundle bundle) {}

    /**
     * B() is read when this is called, so it belongs in Z or later; each call starts a separate
     * collection.
     */
    public final void collectFlow(b0_2 flow, p_2 block) {
        i_2.f(flow, "<this>");
        bc.y_2.n(u_2.t(B()), null, 0, new CollectLatestCoroutine(this, flow, block, null), 3);
    }

    @Override
    public void P() {
        // A failure in onBeforeStop is passed to n_2.a, so super.P() always runs.
        try {
            onBeforeStop();
            a0_2 unit = a0_2.a;
        } catch (Throwable th) {
            n_2.a(th);
        }
        super.P();
    }

    @Override
    public void X() {
        // X forwards to the view model's onCreate and Y to its onResume.
        this.Y = true;
        getViewModel().onCreate();
    }

    @Override
    public void Y() {
        this.Y = true;
        getViewModel().onResume();
    }

    /**
     * Each emitted pair shows v as the message and w as the error; any other types throw
     * ClassCastException.
     */
    @ah.e(c = "com.quanoria.android.apps.base.ui.lib.android.fragment.BaseFragmentViewModel$onViewCreated$1", f = "BaseFragmentViewModel.kt", l = {}, m = "invokeSuspend")
    final class ErrorObserver extends ah.i_2 implements p_2 {
        Object input;

        ErrorObserver(yg.d_2 continuation) {
            super(2, continuation);
        }

        @Override
        public final Object k(Object obj, Object obj2) {
            return ((ErrorObserver) (Object) u((l_2) obj, (yg.d_2) obj2)).w(a0_2.a);
        }

        @Override
        public final yg.d_2<a0_2> u(Object obj, yg.d_2<?> continuation) {
            // A fresh observer per value keeps one emission's input from leaking into the next.
            ErrorObserver observer = new ErrorObserver(continuation);
            observer.input = obj;
            return (yg.d_2<a0_2>) (yg.d_2) observer;
        }

        @Override
        public final Object w(Object obj) {
            zg.a_2 coroutineSingletons = zg.a_2.COROUTINE_SUSPENDED;
            n_2.b(obj);
            l_2 pair = (l_2) this.input;
            String message = (String) pair.v;
            Throwable error = (Throwable) pair.w;
            ExtensionsKt.showError(ViewModelFragment.this, message, error);
            return a0_2.a;
        }
    }

    @Override
    public void Z(View view, Bundle bundle) {
        i_2.f(view, "view");
        // super.Z runs first so the options menu is installed before any flow is collected.
        super.Z(view, bundle);
        T viewModel = getViewModel();
        if (A == null) {
            y0.e.a();
        }
        viewModel.getClass();
        // Each flow is tied to one observer: errors to showError, data to showMessage, loading to
        // showTitle, progress to launchIntent, loadingState to the c() call.
        collectFlow(getViewModel().errors, new ErrorObserver(null));

        @ah.e(c = "com.quanoria.android.apps.base.ui.lib.android.fragment.BaseFragmentViewModel$onViewCreated$2", f = "BaseFragmentViewModel.kt", l = {}, m = "invokeSuspend")
        final class KeyObserver extends ah.i_2 implements p_2 {
            Object input;

            KeyObserver(yg.d_2 continuation) {
                super(2, continuation);
            }

            @Override
            public final Object k(Object p0, Object p1) {
                return ((KeyObserver) (Object) u((String) p0, (yg.d_2) p1))
                        .w(a0_2.a);
            }

            @Override
            public final yg.d_2<a0_2> u(Object obj, yg.d_2<?> continuation) {
                KeyObserver observer = new KeyObserver(continuation);
                observer.input = obj;
                return (yg.d_2<a0_2>) (yg.d_2) observer;
            }

            @Override
            public final Object w(Object obj) {
                zg.a_2 coroutineSingletons = zg.a_2.COROUTINE_SUSPENDED;
                n_2.b(obj);
                String str = (String) this.input;
                ExtensionsKt.showMessage(ViewModelFragment.this, str);
                return a0_2.a;
            }
        }
        // data must emit String values, or the cast in KeyObserver fails.
        collectFlow(getViewModel().data, new KeyObserver(null));

        @ah.e(c = "com.quanoria.android.apps.base.ui.lib.android.fragment.BaseFragmentViewModel$onViewCreated$3", f = "BaseFragmentViewModel.kt", l = {}, m = "invokeSuspend")
        final class TitleObserver extends ah.i_2 implements p_2 {
            Object input;

            TitleObserver(yg.d_2 continuation) {
                super(2, continuation);
            }

            @Override
            public final Object k(Object p0, Object p1) {
                return ((TitleObserver) (Object) u((String) p0, (yg.d_2) p1))
                        .w(a0_2.a);
            }

            @Override
            public final yg.d_2<a0_2> u(Object obj, yg.d_2<?> continuation) {
                TitleObserver observer = new TitleObserver(continuation);
                observer.input = obj;
                return (yg.d_2<a0_2>) (yg.d_2) observer;
            }

            @Override
            public final Object w(Object obj) {
                zg.a_2 coroutineSingletons = zg.a_2.COROUTINE_SUSPENDED;
                n_2.b(obj);
                String str = (String) this.input;
                ExtensionsKt.showTitle(ViewModelFragment.this, str);
                return a0_2.a;
            }
        }
        // loading must emit String values, since they are passed to showTitle.
        collectFlow(getViewModel().loading, new TitleObserver(null));


        @ah.e(c = "com.quanoria.android.apps.base.ui.lib.android.fragment.BaseFragmentViewModel$onViewCreated$4", f = "BaseFragmentViewModel.kt", l = {}, m = "invokeSuspend")
        final class IntentObserver extends ah.i_2 implements p_2 {
            Object input;

            IntentObserver(yg.d_2 continuation) {
                super(2, continuation);
            }

            @Override
            public final Object k(Object obj, Object obj2) {
                return ((IntentObserver) (Object) u((Intent) obj, (yg.d_2) obj2)).w(a0_2.a);
            }

            @Override
            public final yg.d_2<a0_2> u(Object obj, yg.d_2<?> continuation) {
                IntentObserver observer = new IntentObserver(continuation);
                observer.input = obj;
                return (yg.d_2<a0_2>) (yg.d_2) observer;
            }

            @Override
            public final Object w(Object obj) {
                zg.a_2 coroutineSingletons = zg.a_2.COROUTINE_SUSPENDED;
                n_2.b(obj);
                Intent intent = (Intent) this.input;
                ExtensionsKt.launchIntent(ViewModelFragment.this, intent);
                return a0_2.a;
            }
        }
        // progress must emit Intent values for launchIntent.
        collectFlow(getViewModel().progress, new IntentObserver(null));

        @ah.e(c = "com.quanoria.android.apps.base.ui.lib.android.fragment.BaseFragmentViewModel$onViewCreated$5", f = "BaseFragmentViewModel.kt", l = {}, m = "invokeSuspend")
        final class LoadingObserver extends ah.i_2 implements p_2 {
            boolean loading;

            LoadingObserver(yg.d_2 continuation) {
                super(2, continuation);
            }

            @Override
            public final Object k(Object obj, Object obj2) {
                // loadingState must emit non-null Boolean values; null would fail on unboxing.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return ((LoadingObserver) (Object) u(Boolean.valueOf(booleanValue), (yg.d_2) obj2)).w(a0_2.a);
            }

            @Override
            public final yg.d_2<a0_2> u(Object obj, yg.d_2<?> continuation) {
                LoadingObserver observer = new LoadingObserver(continuation);
                observer.loading = ((Boolean) obj).booleanValue();
                return (yg.d_2<a0_2>) (yg.d_2) observer;
            }

            @Override
            public final Object w(Object obj) {
                zg.a_2 coroutineSingletons = zg.a_2.COROUTINE_SUSPENDED;
                n_2.b(obj);
                // Only true values act, and only while s() returns an activity whose d() is
                // non-null; false values do nothing.
                if (this.loading) {
                    j_2 activity = ViewModelFragment.this.s();
                    if (activity != null) {
                        y_2 onBackPressedDispatcher = activity.d();
                        if (onBackPressedDispatcher != null) {
                            onBackPressedDispatcher.c();
                        }
                    }
                }
                return a0_2.a;
            }
        }
        collectFlow(getViewModel().loadingState, new LoadingObserver(null));
        // Runs after all five collections have started.
        onViewReady(bundle);
        // onStop is called when loader.e is zero or negative.
        if (getViewModel().loader.e <= 0) {
            getViewModel().onStop();
        }

    }

}
