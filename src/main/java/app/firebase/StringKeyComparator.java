/*
 * Compares two values as Strings using bc.v_2.v; non-String arguments throw ClassCastException.
 */
package app.firebase;

import bc.v_2;

import java.util.Comparator;

public final class StringKeyComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return v_2.v((String) obj, (String) obj2);
    }
}
