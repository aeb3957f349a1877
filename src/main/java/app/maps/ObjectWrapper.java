/*
 * Binder interface under the IObjectWrapper descriptor; Stub turns an IBinder into an
 * ObjectWrapper.
 */
package app.maps;

import android.os.IBinder;
import android.os.IInterface;

public interface ObjectWrapper extends IInterface {

    public abstract static class Stub extends ob.g_2 implements ObjectWrapper {

        public Stub() {
          super("com.google.android.gms.dynamic.IObjectWrapper", 1);
        }

        /**
         * A null binder yields null, a local ObjectWrapper in the same process is returned
         * directly, and any other binder is wrapped in a proxy.
         */
        public static ObjectWrapper asInterface(IBinder binder) {

            if (binder == null) {
                return null;
            }

            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");

            if (queryLocalInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) queryLocalInterface;
            }

            return new ObjectWrapperProxy(binder);

        }
    }
}
