/*
 * Turns a NewMeasurement into a list with one range item per segment. The conversion uses the
 * mapper held in the view model's compassSensor field.
 */
package front;

import com.quanoria.android.apps.gps.tape.measure.ui.front.FrontViewModelImpl;

import app.measure.NewMeasurement;
import app.measure.Segment;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class MeasurementListMapper extends kotlin.jvm.internal.Lambda implements Function1 {
    public final FrontViewModelImpl viewModel;

    public MeasurementListMapper(FrontViewModelImpl viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object item) {
        final NewMeasurement measurement = (NewMeasurement) item;
        final FrontViewModelImpl this_ = this.viewModel;
        // Pre-sizes the list to the segment count, or to 10 when segments is not a Collection.
        final ArrayList destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(measurement.segments, 10));

        for (Object o : measurement.segments) {
            // Items keep the iteration order of segments. The cast fails if compassSensor holds
            // any other type.
            destination.add(((app.measure2.MeasurementMapper) this_.compassSensor).toRangeItem((Segment) o));
        }
        return destination;
    }
}
