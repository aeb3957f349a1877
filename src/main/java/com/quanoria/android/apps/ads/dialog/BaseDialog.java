/*
 * Defers showing and dismissing a dialog until the host activity's lifecycle has reached STARTED,
 * unless the caller forces it. showDialog registers this object as an observer on activity.g.
 * Below STARTED, showDialog and dismissDialog only set pendingShow or pendingDismiss; otherwise
 * they call n1 or k1. The observer callback f replays a pending request with force true. l1 builds
 * the dialog through the subclass's createDialog and falls back to super.l1. z0 calls into the
 * host lifecycle to drop this observer.
 */
package com.quanoria.android.apps.ads.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import j.b.c.j_2;
import j.n.b.e;
import j.q.i_2;
import j.q.p_2;
import j.q.r;

public abstract class BaseDialog extends j.n.b.c implements j.q.c {

    public boolean pendingDismiss;
    public boolean pendingShow;

    public abstract Dialog createDialog(j_2 activity);

    public abstract boolean hasParams();

    public BaseDialog() {
    }

    public void dismissDialog(j_2 activity, boolean force) {
        n.o.b.j_2.e(activity, "activity");
        r lifecycle = activity.g;
        n.o.b.j_2.d(lifecycle, "activity.lifecycle");
        // Reads the state in lifecycle.c. A state below STARTED with force false only records the
        // request, and f replays it later.
        if (!(lifecycle.c.compareTo(i_2.b.STARTED) >= 0) && !force) {
            pendingDismiss = true;
            return;
        }
        try {
            // Any Throwable from k1 is caught and passed to k.d.b.c.a.H, so it does not reach the
            // caller.
            k1(true, false);
        } catch (Throwable e) {
            k.d.b.c.a.H(e);
        }
    }

    // Default-argument bridge: force falls back to false when bit 2 of the mask is set
    public static void dismissDialogDefault(BaseDialog showDialogDefault, j_2 activity, boolean force,
                                            int i, Object o) {
        if ((i & 2) != 0) {
            force = false;
        }
        showDialogDefault.dismissDialog(activity, force);
    }

    public void showDialog(j_2 activity, boolean force) {
        n.o.b.j_2.e(activity, "activity");
        // Registration happens before the state check, so a deferred show still reaches f to be
        // replayed.
        activity.g.a(this);
        r lifecycle = activity.g;
        n.o.b.j_2.d(lifecycle, "activity.lifecycle");
        if (!(lifecycle.c.compareTo(i_2.b.STARTED) >= 0) && !force) {
            pendingShow = true;
            return;
        }
        try {
            // The tag is the current time in milliseconds as a decimal string; for example, 12345
            // ms gives the tag "12345".
            n1(activity.l(), String.valueOf(System.currentTimeMillis()));
        } catch (Throwable e) {
            k.d.b.c.a.H(e);
        }
    }

    @Override
    public void G(p_2 owner) {
        j.q.b.f(this, owner);
    }

    @Override
    public void f(p_2 owner) {
        n.o.b.j_2.e(owner, "owner");
        e host = P();
        // If P() is not a j_2, no pending request is replayed and both flags keep their values.
        j_2 activity = host instanceof j_2 ? (j_2) host : null;
        if (activity != null) {
            // Replays a show or dismiss that was requested while the activity was not started
            if (pendingDismiss == pendingShow) {
                // If both flags are set, the two requests cancel out. For example, a show followed
                // by a dismiss while stopped leaves nothing to do.
                pendingShow = false;
                pendingDismiss = false;
            }
            if (pendingDismiss) {
                pendingDismiss = false;
                // Force true makes sure the replay cannot be deferred a second time.
                dismissDialog(activity, true);
            }
            if (pendingShow) {
                pendingShow = false;
                showDialog(activity, true);
            }
        }
    }

    @Override
    public void g(p_2 owner) {
        j.q.b.b(this, owner);
    }

    @Override
    public void h(p_2 owner) {
        j.q.b.a(this, owner);
    }

    @Override
    public Dialog l1(Bundle savedInstanceState) {
        e host = P();
        j_2 activity = host instanceof j_2 ? (j_2) host : null;
        if (activity != null) {
            if (!hasParams()) {
                // A subclass without params is force-dismissed first, but its dialog is still
                // built and returned below.
                dismissDialog(activity, true);
            }
            Dialog dialog = createDialog(activity);
            if (dialog != null) {
                return dialog;
            }
        }
        // Reached when there is no j_2 host or when createDialog returns null.
        Dialog l1 = super.l1(savedInstanceState);
        n.o.b.j_2.d(l1, "super.onCreateDialog(savedInstanceState)");
        return l1;
    }

    @Override
    public void q(p_2 owner) {
        j.q.b.c(this, owner);
    }

    @Override
    public void s(p_2 owner) {
        j.q.b.e(this, owner);
    }

    @Override
    public void z0() {
        ComponentActivity activity = P();
        if (activity != null) {
            r lifecycle = activity.g;
            if (lifecycle != null) {
                // Passes the string "removeObserver" to d, then hands this object to b_3.j. This
                // is the only place the code removes the observer that showDialog adds.
                lifecycle.d("removeObserver");
                lifecycle.b_3.j(this);
            }
        }
        H = true;
    }

    public static final int DEFAULT_ID = 0;
}
