/*
 * Orders segments by creation date, newest first.
 */
package front;

import app.measure.Segment;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class MeasurementComparator<T> implements Comparator<T> {
    @Override
    public final int compare(Object t, Object t1) {
        // The arguments are swapped, so a later createDate sorts earlier.
        return ComparisonsKt.compareValues(((Segment) t1).createDate, ((Segment) t).createDate);
    }
}
