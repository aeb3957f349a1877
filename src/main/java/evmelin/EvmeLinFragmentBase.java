package evmelin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.w0_2;

import com.quanoria.android.apps.gps.tape.measure.ui.front.plain.EvmeLinFragment;

import app.navigation.BaseViewModel;
import app.navigation.ViewModelFragment;

import ih.u_2;

import og.f_2;
import og.h_2;

import rg.b_2;

/**
 * Lazily creates a context wrapper and a component manager, and injects the fragment once.
 */
public abstract class EvmeLinFragmentBase<T extends BaseViewModel> extends ViewModelFragment<T>
        implements b_2 {
    public h_2 contextWrapper;
    public boolean contextInjected;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void J(Activity activity) {
        Y = true;
        h_2 contextWrapper = this.contextWrapper;
        // The condition holds on first attach, or when the wrapper's context resolves to this same
        // activity.
        u_2.o(
                contextWrapper == null || f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        // J and K can both run, so the injected flag limits inject to once. Subclasses must be
        // EvmeLinFragment for this cast.
        if (!injected) {
            injected = true;
            final EvmeLinFragment fragment = (EvmeLinFragment) this;
            ((EvmeLinFragmentInjector) g()).inject(fragment);
        }
    }

    @Override
    public final void K(Context context) {
        super.K(context);
        initContext();
        if (!injected) {
            injected = true;
            final EvmeLinFragment fragment = (EvmeLinFragment) this;
            ((EvmeLinFragmentInjector) g()).inject(fragment);
        }
    }

    /**
     * Inflated views get a context that is an h_2 wrapping this fragment.
     */
    @Override
    public final LayoutInflater R(Bundle bundle) {
        LayoutInflater inflater = super.R(bundle);
        return inflater.cloneInContext(new h_2(inflater, this));
    }

    /**
     * componentManager is volatile so the double-checked lock publishes it fully. f_2 is created
     * at most once.
     */
    @Override
    public final Object g() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.g();
    }

    @Override
    public final w0_2.b_2 k() {
        return ng.a_2.a(this, super.k());
    }

    @Override
    public final Context u() {
        // With no host context and no injected context, this returns null without creating a
        // wrapper.
        if (super.u() == null && !contextInjected) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    public final void initContext() {
        // The wrapper and contextInjected are set only on the first call.
        if (contextWrapper == null) {
            contextWrapper = new h_2(super.u(), this);
            contextInjected = lg.a_2.a(super.u());
        }
    }
}
