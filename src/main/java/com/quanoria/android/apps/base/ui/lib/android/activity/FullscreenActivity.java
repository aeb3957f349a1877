/*
 * Hosts a single fragment full screen, with its class and arguments passed as intent extras in the
 * shape FragmentArgs.createArguments builds. On first creation the fragment is placed in
 * fragmentContainer, and any failure on that path is caught and shown in an error dialog instead
 * of crashing. The activity also wires its close button and registers itself with the lifecycle
 * manager. It hides system bars on start and shows status bars again on stop.
 */
package com.quanoria.android.apps.base.ui.lib.android.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.ui.ext.ExtensionsKt;

import ads.block.CloseClickListener;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.os.BundleKt;
import androidx.core.view.WindowInsetsCompat;

import androidx.core.view.WindowInsetsControllerCompat;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;

import kotlin.Result;

import kotlin.jvm.JvmClassMappingKt;

import kotlin.reflect.KClass;
import observers.AtomicAttributes;

import com.quanoria.android.apps.gps.tape.measure.R;
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl;

import java.lang.ref.WeakReference;

public final class FullscreenActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        getWindow().getDecorView();
        super.onCreate(bundle);

        setContentView(R.layout.base_fullscreen_activity);

        // Only done without saved state; after recreation the FragmentManager restores the
        // fragment, and replacing again would discard it.
        if(bundle == null) {
            Object result;
            try {
                Object valueOrNull = null;
                Object obj;
                Bundle intentExtras = getIntent().getExtras();
                if(intentExtras == null) {
                    throw new IllegalArgumentException("Intent.extras is null".toString());
                } else {
                    obj = intentExtras.get("fragmentClass");
                }
                // The instanceof checks turn a missing key and a value of the wrong type into the
                // same null, so both raise the same exception.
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

                FragmentManager fm = getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fm, "getSupportFragmentManager(...)");
                fm.beginTransaction().replace(R.id.fragmentContainer, (Class<? extends Fragment>) fragmentClass, arguments).commit();
                result = Unit.INSTANCE;
            } catch (Throwable throwable) {
                // Any throwable from reading the extras or committing the transaction becomes a
                // Result failure instead of propagating.
                result = ResultKt.createFailure(throwable);
            }
            Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            if (failure != null) {
                String string = getString(R.string.unknownError);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // After the dialog, setup continues, so the close button and lifecycle
                // registration still happen.
                ExtensionsKt.showActivityErrorDialog(this, string, failure);
            }
        }

        View findViewById = findViewById(R.id.closeButton);
        findViewById.setOnClickListener(new CloseClickListener(1, this));
        LifecycleManagerImpl companion = LifecycleManagerImpl.instance;
        // LifecycleManagerImpl.instance must be set before this activity is created, or onCreate
        // throws.
        if (companion == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        } else {
            AtomicAttributes cleaner = companion.pendingActivities;
            // The activity is held by WeakReference so the collection does not keep it alive; the
            // observer is added only when the add reports true.
            if (cleaner.getV().add(new WeakReference<>(this))) {
                getLifecycle().addObserver(cleaner);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getWindow();
        View view = findViewById(R.id.rootContainer);
        new WindowInsetsControllerCompat(window, view).hide(WindowInsetsCompat.Type.systemBars());
    }

    @Override
    public final void onStop() {
        super.onStop();
        Window window = getWindow();
        View view = findViewById(R.id.rootContainer);
        // onStop restores only the status bars, while onStart hid all system bars.
        new WindowInsetsControllerCompat(window, view).show(WindowInsetsCompat.Type.statusBars());
    }

    public final static class FragmentArgs {
        /**
         * Builds the extras onCreate reads: the Java Class for kClass under fragmentClass and the
         * bundle under arguments. A null arguments bundle fails at once.
         */
        public static Bundle createArguments(KClass kClass, Bundle arguments) {
            Intrinsics.checkNotNullParameter(arguments, "arguments");
            Pair[] pairArr = new Pair[2];
            pairArr[0] = new Pair<>("fragmentClass", JvmClassMappingKt.getJavaClass(kClass));
            pairArr[1] = new Pair<>("arguments", arguments);
            return BundleKt.bundleOf(pairArr);
        }
    }
}
