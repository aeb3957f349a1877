/*
 * Client-side proxy that turns each call into a transaction through this.e. getAppId uses code 1
 * and reads a string reply. isEnabled uses code 2, writes an extra int 1 after the data from E,
 * and reads an int reply.
 */
package app.remoteapi;

import android.os.Parcel;
import android.os.RemoteException;

public final class InfoServiceProxy extends lb.a_2 implements InfoService {
    protected InfoServiceProxy() {
        super(null);
    }

    @Override
    public final String getAppId() throws RemoteException {
        Parcel data = this.E();
        Parcel reply = Parcel.obtain();
        try {
            this.e.transact(1, data, reply, 0);
            reply.readException();
        } catch (RuntimeException error) {
            reply.recycle();
            throw error;
        } finally {
            data.recycle();
        }

        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isEnabled() throws RemoteException {
        Parcel data = this.E();
        int marker = ParcelCodec.marker;
        data.writeInt(1);
        Parcel reply = Parcel.obtain();
        try {
            this.e.transact(2, data, reply, 0);
            reply.readException();
        } catch (RuntimeException error) {
            reply.recycle();
            throw error;
        } finally {
            data.recycle();
        }

        // Any nonzero int counts as true.
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }
}
