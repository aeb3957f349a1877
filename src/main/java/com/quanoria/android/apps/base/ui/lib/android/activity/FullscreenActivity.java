package com.quanoria.android.apps.base.ui.lib.android.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.ui.ext.ExtensionsKt;

import ads.block.CloseClickListener;

import bc.y_2;

import app.view.traversal.d0_2;
import app.view.traversal.m1_2;

import ih.d_2;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import lifecycle.ActivityCleaner;

import r.h_2;

import ug.m_2;

import y0.e;

import y1.a_2;
import y1.l0_2;

import com.quanoria.android.apps.gps.tape.measure.R;
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl;

import java.lang.ref.WeakReference;

/**
 * Hosts a fragment whose class and arguments come from the intent extras. FragmentArgs builds
 * those extras.
 */
public final class FullscreenActivity extends h_2 {

    @Override
    public final void onCreate(Bundle bundle) {
        getWindow().getDecorView();
        super.onCreate(bundle);

        setContentView(R.layout.base_fullscreen_activity);

        // Only on first creation. After recreation, the fragment manager restores the fragment,
        // and adding it again would duplicate it.
        if(bundle == null) {
            Object result;
            // Missing extras, wrong types, and any failure while building the fragment are caught
            // here. They end in an error dialog instead of a crash.
            try {
                Object valueOrNull = null;
                Object obj;
                Bundle intentExtras = getIntent().getExtras();
                if(intentExtras == null) {
                    throw new IllegalArgumentException("Intent.extras is null".toString());
                } else {
                    obj = intentExtras.get("fragmentClass");
                }
                // A value that is not a Class is treated as missing.
                Class fragmentClass = (Class) ((obj instanceof Class) ? obj : valueOrNull);
                if(fragmentClass == null) {
                    throw new IllegalArgumentException("Bundle.getValue(fragmentClass) returned null".toString());
                } else {
                    obj = intentExtras.get("arguments");
                }
                Bundle arguments = (Bundle) (obj instanceof Bundle ? obj : valueOrNull);
                if(arguments == null) {
                    throw new IllegalArgumentException("Bundle.getValue(arguments) returned null".toString());
                }

                l0_2 fm = r();
                Intrinsics.checkNotNullExpressionValue(fm, "getSupportFragmentManager(...)");
                a_2 fragmentTransaction = new a_2(fm);
                fragmentTransaction.f(R.id.fragmentContainer, fragmentTransaction.d(arguments, fragmentClass));
                fragmentTransaction.h();
                result = Unit.INSTANCE;
            } catch (Throwable throwable) {
                result = ResultKt.createFailure(throwable);
            }
            Throwable failure = m_2.a(result);
            // The generic unknownError text is shown together with the cause.
            if (failure != null) {
                String string = getString(R.string.unknownError);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                ExtensionsKt.showActivityErrorDialog(this, string, failure);
            }
        }

        View findViewById = findViewById(R.id.closeButton);
        findViewById.setOnClickListener(new CloseClickListener(1, this));
        LifecycleManagerImpl companion = LifecycleManagerImpl.instance;
        // LifecycleManagerImpl.instance must be set before this activity starts, or creation
        // throws.
        if (companion == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        } else {
            ActivityCleaner cleaner = companion.activityCleaner;
            cleaner.getClass();
            // Held through a WeakReference so the cleaner does not keep a finished activity
            // reachable.
            if (cleaner.activities.add(new WeakReference<>(this))) {
                t0().a(cleaner);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Variant chosen by SDK level: 30+, 26+, 23+, then older. onStop uses the same thresholds,
        // so keep both in step.
        Window window = getWindow();
        View view = findViewById(R.id.rootContainer);
        d0_2 viewWrapper = new d0_2(view);
        (Build.VERSION.SDK_INT >= 30
                ? new m1_2.d_2(window, viewWrapper)
                : Build.VERSION.SDK_INT >= 26
                ? new m1_2.c_2(window, viewWrapper)
                : Build.VERSION.SDK_INT >= 23
                ? new m1_2.b_2(window, viewWrapper)
                : new m1_2.a_2(window, viewWrapper)
        )
        .a();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Same SDK thresholds as onStart.
        Window window = getWindow();
        View view = findViewById(R.id.rootContainer);
        d0_2 viewWrapper = new d0_2(view);
        (Build.VERSION.SDK_INT >= 30
                ? new m1_2.d_2(window, viewWrapper)
                : Build.VERSION.SDK_INT >= 26
                ? new m1_2.c_2(window, viewWrapper)
                : Build.VERSION.SDK_INT >= 23
                ? new m1_2.b_2(window, viewWrapper)
                : new m1_2.a_2(window, viewWrapper))
                .d(1);
    }

    public final static class FragmentArgs {
        /**
         * The keys must match those read in onCreate: "fragmentClass" and "arguments".
         */
        public static Bundle createArguments(d_2 kClass, Bundle arguments) {
            Intrinsics.checkNotNullParameter(arguments, "arguments");
            Pair[] pairArr = new Pair[2];
            pairArr[0] = new Pair<>("fragmentClass", y_2.l(kClass));
            pairArr[1] = new Pair<>("arguments", arguments);
            return e.b(pairArr);
        }
    }
}
