/*
 * Queued at level 1, it calls the remote delegate's create step with the saved state, then shows
 * the view the remote side returns inside the container.
 */
package app.maps;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;

import xb.o_2;

//
// Map create lifecycle action
//
public final class OnCreateAction implements LifecycleAction {

    public final MapLifecycleDelegate owner;
    public final Bundle bundle;

    @Override public final void run() {

        wb.j_2 delegate = owner.delegate;
        Bundle state = bundle;
        ViewGroup container = delegate.a;

        xb.c_2 remoteDelegate = delegate.b;
        try {
            Bundle bundle = new Bundle();
            // o_2.b goes from state into a new Bundle before the remote call and back into state
            // after it.
            o_2.b(state, bundle);
            remoteDelegate.b3(bundle);
            o_2.b(bundle, state);
            delegate.c = (View) WrappedObject.unwrap(remoteDelegate.z1());
            // Old children are removed first so the container holds only the new view.
            container.removeAllViews();
            container.addView(delegate.c);
        } catch (RemoteException e) {
            throw new ab.g_2(e);
        }

    }

    @Override
    public int getLevel() {
        return 1;
    }

    public OnCreateAction(wb.k_2 owner, Bundle bundle) {
        this.owner = owner;
        this.bundle = bundle;
    }
}
