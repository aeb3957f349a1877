/*
 * Binder interface with two remote calls, each of which can throw RemoteException.
 */
package app.remoteapi;

import android.os.IInterface;
import android.os.RemoteException;

public interface InfoService extends IInterface {
    String getAppId() throws RemoteException;

    boolean isEnabled() throws RemoteException;
}
