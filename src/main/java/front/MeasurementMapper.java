/*
 * Converts a NewMeasurement into a single value model through the mapper stored in the view
 * model's compassSensor field.
 */
package front;

import com.quanoria.android.apps.gps.tape.measure.ui.front.FrontViewModelImpl;

import app.measure.NewMeasurement;

import kotlin.jvm.functions.Function1;

public final class MeasurementMapper extends kotlin.jvm.internal.Lambda implements Function1 {
    public final FrontViewModelImpl viewModel;

    public MeasurementMapper(FrontViewModelImpl viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object item) {
        final NewMeasurement it = (NewMeasurement) item;
        final FrontViewModelImpl this_ = this.viewModel;
        // The cast throws ClassCastException if compassSensor holds a different type.
        return ((app.measure2.MeasurementMapper) this_.compassSensor).toValueModel(it);
    }
}
