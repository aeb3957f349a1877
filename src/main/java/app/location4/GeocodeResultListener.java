/*
 * Adapts the callback form of a Geocoder lookup to a waiting coroutine: the continuation given at
 * construction is resumed once, with the address list on success or with a failed result on error.
 */
package app.location4;

import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CancellableContinuation;

public final class GeocodeResultListener implements Geocoder.GeocodeListener {
    public final CancellableContinuation<List<? extends Address>> continuation;

    public GeocodeResultListener(final CancellableContinuation continuation) {
        this.continuation = (CancellableContinuation<List<? extends Address>>)continuation;
    }

    @Override
    public final void onGeocode(final List<Address> list) {
        // A null list throws here before resumeWith, so the coroutine is not resumed.
        Intrinsics.checkNotNullParameter(list, "it");
        this.continuation.resumeWith(list);
    }

    @Override
    public final void onError(final String errorMessage) {
        // A failed lookup ends the wait with the IOException the blocking overload throws.
        this.continuation.resumeWith(ResultKt.createFailure(new IOException(errorMessage)));
    }
}
