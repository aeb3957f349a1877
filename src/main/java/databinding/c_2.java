/*
 * Options type with no fields, used by f_2 for the proxy API. Any two c_2 objects are equal, and
 * every one hashes as Arrays.hashCode of a single-null array.
 */
package databinding;

import android.os.Bundle;

import java.util.Arrays;

public final class c_2 implements ya.a_2.c_2 {
    static {
        new Bundle();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof c_2)) return false;
        ((c_2) o).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{null});
    }

    // Always throws; this class is never instantiated.
    public c_2() {
        throw null;
    }
}
