/*
 * Holds the suspended state of the engine's connectSocket call. On resume it stores the incoming
 * result, sets the sign bit of label, then re-enters connectSocket with this object as its
 * continuation and a null device argument.
 */
package app.location.engine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.quanoria.android.apps.location.lib.android.engine.BluetoothLocationEngine",
        f = "BluetoothLocationEngine.kt",
        l = {116},
        m = "connectToSocket")
public final class ConnectSocketContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final BluetoothLocationEngine engine;

    public ConnectSocketContinuation(BluetoothLocationEngine engine, Continuation<? super ConnectSocketContinuation> continuation) {
        super((Continuation) continuation);
        this.engine = engine;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        result = resultValue;
        label |= Integer.MIN_VALUE;
        return BluetoothLocationEngine.connectSocket(engine, null, this);
    }
}
