/*
 * Abstract Binder base for the service side, adding only a constant fixed at 0.
 */
package app.remoteapi;

import android.os.Binder;
import android.os.IInterface;

public abstract class InfoServiceStub extends Binder implements IInterface, InfoService {
    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
    }
}
