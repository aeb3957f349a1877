/*
 * Level 4 lifecycle action that calls J on the owner's remote delegate and wraps RemoteException
 * in ab.g_2.
 */
package app.maps;

import android.os.RemoteException;

/**
 * Start lifecycle action
 */
public final class OnStartAction implements LifecycleAction {
    public final MapLifecycleDelegate owner;

    /**
     * Sits between create (1) and resume (5): with [start, resume] queued, pruneActions(5) removes
     * only resume.
     */
    public int getLevel() {
        // start level
        return 4;
    }

    public OnStartAction(wb.k_2 ownerIn) {
        owner = ownerIn;
    }

    @Override public final void run() {

        wb.j_2 owner = this.owner.delegate;

        try {

            xb.c_2 remoteDelegate = owner.b;

            // onStart
            remoteDelegate.J();

        } catch (RemoteException e) {
            throw new ab.g_2(e);
        }

    }

}
