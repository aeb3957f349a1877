/*
 * Gives access to a main executor, an I/O executor and a dispatcher, and runs blocks on the I/O
 * executor.
 */
package threading;

import o3.r_2;

import rh.v0_2;

public interface AppDispatchers {
    MainExecutor getMainExecutor();

    r_2 getIoExecutor();

    void executeOnIoExecutor(Runnable block);

    v0_2 getDispatcher();
}
