package app.wear;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.w0_2;

import com.quanoria.android.apps.gps.tape.measure.ui.settings.SettingsFragment;

import ih.u_2;

import og.f_2;
import og.h_2;

/**
 * Preference fragment base that wraps its context and builds its component lazily, so that
 * SettingsFragment is injected when it attaches.
 */
public abstract class HiltPreferenceFragment extends androidx.preference.b_2 implements rg.b_2 {

    public h_2 componentContext;
    public boolean contextInjected;

    public volatile f_2 component;

    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final void J(Activity activity) {
        Y = true;
        h_2 context = this.componentContext;
        // The first attach has no wrapped context yet and counts as the same context. Later
        // attaches must bring the same activity.
        boolean sameContext;
        if (context != null) {
            sameContext = f_2.b(context) == activity;
        } else {
            sameContext = true;
        }
        u_2.o(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initializeComponentContext();
        // Inject only once, on the first attach
        if (!this.injected) {
            this.injected = true;
            ((SettingsInjector) this.g()).inject((SettingsFragment) this);
        }
    }

    @Override
    public final void K(Context context) {
        super.K(context);
        this.initializeComponentContext();
        // Both attach callbacks share the injected flag. Whichever runs first injects, and the
        // other does nothing.
        if (!this.injected) {
            this.injected = true;
            ((SettingsInjector) this.g()).inject((SettingsFragment) this);
        }
    }

    @Override
    public final LayoutInflater R(Bundle persistedState) {
        LayoutInflater superInflater = super.R(persistedState);

        // Inflaters from this fragment are cloned onto the wrapping context, so views inflate
        // against it.
        return superInflater.cloneInContext(new h_2(superInflater, this));

    }


    @Override
    public final Object g() {
        // Double-checked locking on lock, with a volatile field, creates only one component even
        // when several threads ask at once.
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = new f_2(this);
                }
            }
        }
        return this.component.g();
    }

    @Override
    public final w0_2.b_2 k() {
        return ng.a_2.a(this, super.k());
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            // Built once. Later calls keep the first wrapper even if the base context changes.
            this.componentContext = new h_2(super.u(), this);
            this.contextInjected = lg.a_2.a(super.u());
        }
    }

    @Override
    public final Context u() {
        // Returns null only when there is no base context and no injected context was recorded.
        // Otherwise it always returns the wrapper.
        if (super.u() == null && !this.contextInjected) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }
}
