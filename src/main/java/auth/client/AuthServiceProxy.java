/*
 * Holds an IBinder and returns it from asBinder, letting AuthServiceClient present a bound service
 * as an IInterface.
 */
package auth.client;

import android.os.IBinder;
import android.os.IInterface;

public final class AuthServiceProxy implements IInterface {
    public final IBinder binder;

    public AuthServiceProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }
}
