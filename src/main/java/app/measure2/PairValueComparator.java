/*
 * Orders kotlin Pairs by their second component, which is cast to Double. Other types throw
 * ClassCastException, and a null second sorts first.
 */
package app.measure2;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import kotlin.Pair;

public final class PairValueComparator<T> implements Comparator {
    @Override
    public final int compare(Object o, Object t1) {
        Pair left = (Pair) o;
        Pair right = (Pair) t1;
        return ComparisonsKt.compareValues((Double) left.getSecond(), (Double) right.getSecond());
    }
}
