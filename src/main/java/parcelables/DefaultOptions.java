/*
 * Stateless options marker: every instance equals every other, and all share one class-based hash.
 */
package parcelables;

import java.util.Arrays;

public final class DefaultOptions implements ya.a_2.c_2 {

    @Override
    public final boolean equals(Object o) {
        return o instanceof DefaultOptions;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{DefaultOptions.class});
    }
}
