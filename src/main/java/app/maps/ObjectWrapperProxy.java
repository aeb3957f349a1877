/*
 * Client-side proxy that sends IObjectWrapper calls through the given IBinder via the qb.a_2 base
 * class.
 */
package app.maps;

import android.os.IBinder;

//
// ObjectWrapper proxy implementation
//
public final class ObjectWrapperProxy
        extends qb.a_2
        implements ObjectWrapper {

    public ObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper", 0);
    }

}
