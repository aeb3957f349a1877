/*
 * Keeps a Handler on the main Looper and a MainExecutor that is given this object. The passed
 * ExecutorService is wrapped once, and that wrapper is shared by executeOnIoExecutor and the
 * dispatcher built from it.
 */
package threading;

import android.os.Handler;
import android.os.Looper;

import bc.v_2;

import java.util.concurrent.ExecutorService;

import o3.r_2;

import rh.v0_2;

public final class AppDispatchersImpl implements AppDispatchers {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Field initializers run before the constructor body, so when MainExecutor receives this,
     * mainHandler is set but ioExecutor and dispatcher are still null.
     */
    public final MainExecutor mainExecutor = new MainExecutor(this);

    public final r_2 ioExecutor;

    public final v0_2 dispatcher;

    public AppDispatchersImpl(ExecutorService ioExecutor) {
        this.ioExecutor = new r_2(ioExecutor);
        // The dispatcher is built from the wrapper, so ioExecutor must be assigned on the line
        // above first.
        this.dispatcher = v_2.K(this.ioExecutor);
    }

    @Override
    public final MainExecutor getMainExecutor() {
        return mainExecutor;
    }

    @Override
    public final r_2 getIoExecutor() {
        return ioExecutor;
    }

    @Override
    public final void executeOnIoExecutor(Runnable block) {
        ioExecutor.execute(block);
    }

    @Override
    public final v0_2 getDispatcher() {
        return dispatcher;
    }
}
