/*
 * Coroutine body that opens an RFCOMM socket to a Bluetooth device and returns it connected. The
 * service UUID comes from the device's reported list, rotated by the engine's shared attempts
 * counter so each retry tries the next entry, or from a fixed UUID when the list is empty. A
 * failed connect closes the socket before the error propagates, so no half-open socket is left
 * behind; the caller owns the returned socket.
 */
package app.location.engine;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.ParcelUuid;
import java.io.IOException;
import java.util.UUID;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.quanoria.android.apps.location.lib.android.engine.BluetoothLocationEngine$connectToSocket$2",
        f = "BluetoothLocationEngine.kt",
        l = {},
        m = "invokeSuspend")
public final class ConnectSocketBlock extends SuspendLambda implements Function2 {
    public final BluetoothLocationEngine engine;
    public final BluetoothDevice device;

    public ConnectSocketBlock(BluetoothLocationEngine engine, BluetoothDevice device, Continuation<? super ConnectSocketBlock> continuation) {
        super(2, (Continuation) continuation);
        this.engine = engine;
        this.device = device;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call builds a fresh instance bound to the same engine and device, then runs it
        // straight through.
        return ((ConnectSocketBlock) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ConnectSocketBlock(engine, device, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failure handed in as the resume value is rethrown before any Bluetooth work
            // starts.
            ResultKt.throwOnFailure(result);

            ParcelUuid[] uuids = device.getUuids();
            UUID uuidToUse;
            // A device reporting no service UUIDs gets the fixed UUID the engine uses for it.
            if (uuids == null || uuids.length == 0) {
                uuidToUse = UUID.fromString("445662d6-f810-4fde-95db-5fe7c7475dd9");
            } else {
                // Cycles through the device's service UUIDs, one per attempt
                if (engine.attempts >= uuids.length) engine.attempts = 0;
                uuidToUse = uuids[engine.attempts].getUuid();
                engine.attempts++;
            }
            BluetoothSocket socket = device.createRfcommSocketToServiceRecord(uuidToUse);
            try {
                socket.connect();
            } catch (Throwable connectError) {
                try {
                    // Close errors are swallowed so the caller sees the original connect failure
                    // rather than the close failure.
                    socket.close();
                } catch (IOException ignored) {
                }
                throw connectError;
            }
            return socket;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
