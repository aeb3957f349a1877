/*
 * Level 5 lifecycle action, the highest level of the actions here; it forwards onResume to the
 * owner's remote delegate.
 */
package app.maps;

import android.os.RemoteException;

public final class OnResumeAction implements LifecycleAction {

    public final MapLifecycleDelegate owner;

    @Override
    public int getLevel() {
        // While it is last in the queue, pruneActions with any level up to 5 removes it.
        return 5;
    }

    @Override
    public void run() {

        // init delegate
        wb.j_2 currentDelegate = owner.delegate;

        try {

            // init remote delegate
            xb.c_2 remoteDelegate = currentDelegate.b;

            // on resume
            remoteDelegate.onResume();

        } catch (RemoteException e) {
            // rethrowing exception
            throw new ab.g_2(e);
        }

    }

    public OnResumeAction(wb.k_2 owner) {
        this.owner = owner;
    }

}
