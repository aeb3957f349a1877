/*
 * Abstract base of SingleChoiceDialogFragment that pairs a lazily built h_2 Context with a lazily
 * built f_2. u() returns the h_2 made from super.u() and this, and g() returns the f_2's g(). The
 * first of J or K casts g() to ConfirmListener and calls onConfirm, with injected keeping it to
 * one call. R and k() pass the superclass results through h_2 and ng.a_2.a.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.w0_2;

import app.dialog2.BaseDialog;

import og.f_2;
import og.h_2;

public abstract class Hilt_SingleChoiceDialogFragment extends BaseDialog implements rg.b_2 {
    public h_2 componentManager;

    /**
     * Set only alongside componentManager, from lg.a_2.a(super.u()); when true, u() skips the null
     * return and hands back componentManager.
     */
    public boolean disableGetContext;
    public volatile f_2 componentManagerLazy;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context u() {
        // Returns null rather than building an h_2 while super.u() is null and the flag is false.
        if (super.u() == null && !disableGetContext) {
            return null;
        } else {
            ensureComponentManager();
            return componentManager;
        }
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = new h_2(super.u(), this);
            disableGetContext = lg.a_2.a(super.u());
        }
    }

    @Override
    public final void J(Activity activity) {
        Y = true;
        h_2 componentManager = this.componentManager;
        // A repeated call must find the same activity, through f_2.b, inside the existing
        // componentManager, or it fails with this message.
        ih.u_2.o(
                componentManager == null || f_2.b(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            ConfirmListener generatedComponent = (ConfirmListener) g();
            SingleChoiceDialogFragment fragment = (SingleChoiceDialogFragment) this;
            generatedComponent.onConfirm();
        }
    }

    @Override
    public final void K(Context context) {
        super.K(context);
        ensureComponentManager();
        // Shares injected with J, so onConfirm is reached once even when both entry points run.
        if (!injected) {
            injected = true;
            ConfirmListener generatedComponent = (ConfirmListener) g();
            SingleChoiceDialogFragment fragment = (SingleChoiceDialogFragment) this;
            generatedComponent.onConfirm();
        }
    }

    @Override
    public final LayoutInflater R(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.R(savedInstanceState);
        // A fresh h_2 is made on each call around the inflater from super.R, and cloneInContext
        // yields an inflater that uses it.
        return baseLayoutInflater.cloneInContext(
                new h_2(baseLayoutInflater, this));
    }

    @Override
    public final Object g() {
        if (componentManagerLazy == null) {
            // Locking with a second null check ensures concurrent first calls create a single f_2;
            // the volatile field makes it visible to other threads.
            synchronized (componentLock) {
                if (componentManagerLazy == null) {
                    componentManagerLazy = new f_2(this);
                }
            }
        }
        return componentManagerLazy.g();
    }

    @Override
    public final w0_2.b_2 k() {
        return ng.a_2.a(
                this, super.k());
    }
}
