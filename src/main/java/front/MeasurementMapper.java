package front;

import com.quanoria.android.apps.gps.tape.measure.ui.front.FrontViewModelImpl;

import app.mapper.MeasurementUiMapper;
import app.measure.NewMeasurement;

import hh.l_2;

public final class MeasurementMapper extends ih.j_2 implements l_2 {
    public final FrontViewModelImpl viewModel;

    public MeasurementMapper(FrontViewModelImpl viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object m(Object item) {
        final NewMeasurement it = (NewMeasurement) item;
        final FrontViewModelImpl this_ = this.viewModel;
        // Reads the view model's compassSensor on every call; it must be a MeasurementUiMapper or
        // the cast throws.
        return ((MeasurementUiMapper) this_.compassSensor).toValueModel(it);
    }
}
