/*
 * Coroutine body that reads NMEA text from a connected Bluetooth socket line by line while the
 * engine is Running. It parses each line with the engine's filter and appends the sentences it
 * accepts to the engine's samples list. The state is checked only between lines, so stopping the
 * engine ends the loop after the current blocking readLine returns. On normal exit and on failure
 * it passes the socket to de.b_2.p, with null or with the error, and any error is then rethrown.
 */
package app.location.engine;

import android.bluetooth.BluetoothSocket;
import app.gps.nmea.NmeaParser;
import app.gps.nmea.NmeaSentence;
import app.location2.LocationReader;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.quanoria.android.apps.location.lib.android.engine.BluetoothLocationEngine$readInLoop$2",
        f = "BluetoothLocationEngine.kt",
        l = {},
        m = "invokeSuspend")
public final class ReadInLoopBlock extends SuspendLambda implements Function2 {
    public final BluetoothSocket socket;
    public final BluetoothLocationEngine engine;

    public ReadInLoopBlock(BluetoothSocket socket, BluetoothLocationEngine engine, Continuation<? super ReadInLoopBlock> continuation) {
        super(2, (Continuation) continuation);
        this.socket = socket;
        this.engine = engine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ReadInLoopBlock) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ReadInLoopBlock(socket, engine, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            BluetoothSocket socket = this.socket;
            BluetoothLocationEngine engine = this.engine;

            try {
                InputStream inputStream = socket.getInputStream();
                Intrinsics.checkNotNullExpressionValue(inputStream, "getInputStream(...)");
                Charset charset = Charsets.UTF_8;
                InputStreamReader inputReader = new InputStreamReader(inputStream, charset);
                // An InputStreamReader is never a BufferedReader, so the stream is always wrapped
                // with an 8192-character buffer.
                BufferedReader reader = (Object) inputReader instanceof BufferedReader
                        ? (BufferedReader) (Object) inputReader
                        : new BufferedReader(inputReader, 8192);

                // Reads NMEA lines while the engine keeps running
                while (engine.state == LocationReader.ReaderState.Running) {
                    NmeaParser parser = engine.filter;
                    // The timestamp is taken before readLine blocks, so it marks when waiting for
                    // the line began, not when the line arrived.
                    long timestampMillis = System.currentTimeMillis();
                    String line = reader.readLine();
                    // At end of stream readLine returns null and this check throws, which ends the
                    // loop through the catch below.
                    Intrinsics.checkNotNullExpressionValue(line, "readLine(...)");
                    ug.m_2 parsed = parser.parseSentence(timestampMillis, line);
                    if (parsed != null) {
                        Object resultValue = parsed.v;
                        // A null parse result and values of the nested a_2 type are skipped; any
                        // other value is cast to NmeaSentence.
                        if (!(resultValue instanceof ug.m_2.a_2)) {
                            NmeaSentence sentence = (NmeaSentence) resultValue;
                            // The add runs under the engine's monitor, so other code reading or
                            // clearing samples has to lock the same engine object.
                            synchronized (engine) {
                                engine.samples.add(sentence);
                            }
                        }
                    }
                }
            } catch (Throwable error) {
                de.b_2.p(socket, error);
                throw error;
            }
            de.b_2.p(socket, null);
            return Unit.INSTANCE;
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
