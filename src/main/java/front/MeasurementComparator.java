package front;

import app.measure.Segment;

import bc.v_2;

import java.util.Comparator;

public final class MeasurementComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t1) {
        // Compares t1's createDate against t's; swapping the pair flips the sort direction.
        return v_2.v(((Segment) t1).createDate, ((Segment) t).createDate);
    }
}
