/*
 * Runs a reverse geocoding lookup as a coroutine body that never suspends. The geocoder,
 * coordinates and result limit are captured as fields. invoke uses create to build a fresh copy
 * bound to the caller's continuation, then runs its invokeSuspend at once. That calls the blocking
 * getFromLocation and returns its list as the result, and any throwable, checked ones included,
 * leaves unchanged through rethrow.
 */
package app.location4;

import android.location.Geocoder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.quanoria.android.apps.location.lib.android.extensions.LocationExtensionsKt$mGetFromLocation$3", f = "LocationExtensions.kt", l = {}, m = "invokeSuspend")
public final class GetFromLocationCoroutine extends SuspendLambda implements Function2 {
    public final Geocoder $this_mGetFromLocation;
    public final double $latitude;
    public final double $longitude;
    public final int $maxResults;

    public GetFromLocationCoroutine(final Geocoder geocoder, final double d, final double d2, final int n, final Continuation<? super GetFromLocationCoroutine> continuation) {
        super(2, (Continuation)continuation);
        this.$this_mGetFromLocation = geocoder;
        this.$latitude = d;
        this.$longitude = d2;
        this.$maxResults = n;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((GetFromLocationCoroutine)create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        // Copies the captured values so each run gets its own state object tied to the new
        // continuation.
        return (Continuation<Unit>)new GetFromLocationCoroutine(this.$this_mGetFromLocation, this.$latitude, this.$longitude, this.$maxResults, (Continuation)continuation);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        try {
            final CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // If resumed with a failed result, that failure is thrown before any lookup starts.
            ResultKt.throwOnFailure(o);
            // Blocks the calling thread until the geocoder answers.
            return this.$this_mGetFromLocation.getFromLocation(this.$latitude, this.$longitude, this.$maxResults);
        } catch (Throwable thrown) {
            // getFromLocation declares IOException, which is passed on unchanged
            throw rethrow(thrown);
        }
    }

    // The cast to T is erased, so the same throwable is thrown as is without a throws clause; the
    // RuntimeException return type only lets callers write throw rethrow(...).
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
