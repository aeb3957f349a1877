package app.measure2;

import bc.v_2;

import java.util.Comparator;

import ug.l_2;

/**
 * Arguments must be l_2 with a Double w, or a cast throws.
 */
public final class PairValueComparator<T> implements Comparator {
    @Override
    public final int compare(Object o, Object t1) {
        l_2 left = (l_2) o;
        l_2 right = (l_2) t1;
        return v_2.v((Double) left.w, (Double) right.w);
    }
}
