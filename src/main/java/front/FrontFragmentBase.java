package front;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.w0_2;

import app.navigation.BaseViewModel;
import app.navigation.ViewModelFragment;

import com.quanoria.android.apps.gps.tape.measure.ui.front.FrontFragment;

/**
 * Base for FrontFragment: wraps the fragment context, builds the component lazily and injects the
 * fragment exactly once.
 */
public abstract class FrontFragmentBase<T extends BaseViewModel> extends ViewModelFragment<T> implements rg.b_2 {
    public og.h_2 componentManager;

    public boolean contextRetained;
    public volatile og.f_2 componentGenerator;

    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void J(Activity activity) {
        super.J(activity);
        og.h_2 parent = componentManager;
        // Re-attaching to a different activity is rejected, because the wrapped context was built
        // for the first one.
        ih.u_2.o(
                parent == null || og.f_2.b(parent) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Both attach callbacks can run; the flag keeps injection to a single call.
        if (!injected) {
            injected = true;
            FrontFragmentInjector injector = (FrontFragmentInjector) g();
            injector.inject((FrontFragment) this);
        }
    }

    @Override
    public final void K(Context context) {
        super.K(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            FrontFragmentInjector injector = (FrontFragmentInjector) g();
            injector.inject((FrontFragment) this);
        }
    }

    @Override
    public final LayoutInflater R(Bundle savedInstanceState) {
        LayoutInflater defaultInflater = super.R(savedInstanceState);
        // Inflation goes through a clone bound to the wrapped context, so inflated views see it
        // too.
        return defaultInflater.cloneInContext(new og.h_2(defaultInflater, this));
    }

    @Override
    public final Object g() {
        // Double-checked locking; componentGenerator is volatile so one built under the lock is
        // visible to later unlocked reads.
        if (componentGenerator == null) {
            synchronized (componentLock) {
                if (componentGenerator == null) {

                    componentGenerator = new og.f_2(this);
                }
            }
        }
        return componentGenerator.g();
    }

    @Override
    public final w0_2.b_2 k() {
        return ng.a_2.a(this, super.k());
    }

    @Override
    public final Context u() {
        // With no host context and none retained, the fragment reports null rather than a stale
        // wrapper.
        if (super.u() == null && !contextRetained) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = new og.h_2(super.u(), this);
            // Computed once, together with the wrapper, from the context present at that moment.
            contextRetained = lg.a_2.a(super.u());
        }
    }
}
