/*
 * Compares two Pairs by passing their v fields, cast to String, to v_2.v.
 */
package app.firebase;

import bc.v_2;

import java.util.Comparator;

import ug.Pair;

public final class PairKeyComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return v_2.v((String) ((Pair) t).v, (String) ((Pair) t2).v);
    }
}
