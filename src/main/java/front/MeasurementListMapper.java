package front;

import com.quanoria.android.apps.gps.tape.measure.ui.front.FrontViewModelImpl;

import app.mapper.MeasurementUiMapper;
import app.measure.NewMeasurement;
import app.measure.Segment;

import hh.l_2;

import java.util.ArrayList;

import vg.m_2;

/**
 * Maps every segment of a measurement to a range item in the same order; no segments gives an
 * empty list.
 */
public final class MeasurementListMapper extends ih.j_2 implements l_2 {
    public final FrontViewModelImpl viewModel;

    public MeasurementListMapper(FrontViewModelImpl viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object m(Object item) {
        final NewMeasurement measurement = (NewMeasurement) item;
        final FrontViewModelImpl this_ = this.viewModel;
        final ArrayList destination = new ArrayList<>(m_2.Q(measurement.segments, 10));

        for (Object o : measurement.segments) {
            // Each element must be a Segment, and the view model's compassSensor must be a
            // MeasurementUiMapper, or the casts throw.
            destination.add(((MeasurementUiMapper) this_.compassSensor).toRangeItem((Segment) o));
        }
        return destination;
    }
}
