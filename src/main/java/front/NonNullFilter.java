/*
 * Predicate that keeps only non-null LatLng2 values, shared through one stateless instance.
 */
package front;

import app.location.LatLng2;

import kotlin.jvm.functions.Function1;

public final class NonNullFilter extends kotlin.jvm.internal.Lambda implements Function1 {
    public static final NonNullFilter INSTANCE = new NonNullFilter();

    public NonNullFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object item) {
        final LatLng2 it = (LatLng2) item;
        // Returns a boxed Boolean, because Function1 returns Object.
        return it != null;
    }
}
