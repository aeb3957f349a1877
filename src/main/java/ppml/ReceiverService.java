/*
 * Defines a Binder interface with a single call that sends a Bundle across processes and returns
 * an int. asInterface returns the local implementation when the binder lives in this process, and
 * otherwise wraps the binder in a proxy that marshals the call into parcels.
 */
package ppml;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ReceiverService extends IInterface {

    int sendBundle(Bundle bundle) throws RemoteException;

    public static abstract class ReceiverServiceStub extends Binder implements ReceiverService {
        public static final int DESCRIPTOR = 0;

        public static ReceiverService asInterface(IBinder iBinder) {
            // queryLocalInterface looks up the same descriptor string that the proxy writes as its
            // interface token.
            IInterface iInterface = iBinder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            return (iInterface == null || !(iInterface instanceof ReceiverService)) ? new ReceiverServiceProxy(iBinder) : (ReceiverService) iInterface;
        }

        public static final class ReceiverServiceProxy implements ReceiverService {
            public final IBinder remote;

            public ReceiverServiceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override // ppml.ReceiverService
            public final int sendBundle(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                    // The 1 marks a present Bundle ahead of its contents; a null bundle makes
                    // writeToParcel throw NullPointerException.
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                    // Uses transaction code 1 and flags 0, so the call blocks until the reply
                    // arrives.
                    if (!this.remote.transact(1, data, reply, 0)) {
                        int i = ReceiverServiceStub.DESCRIPTOR;
                    }
                    // readException rethrows any exception the remote side wrote before its int
                    // result.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // Both parcels are recycled on every path, including when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
