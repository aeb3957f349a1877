/*
 * Declares the view fields and view-model slot shared by bindings of the fragment_front_map
 * layout. A concrete subclass such as MapControlsBinding takes each view from its mapped slot
 * array and passes it to this constructor in parameter order. That subclass also implements
 * setViewModel, which stores mViewModel and schedules a rebind. inflate goes through
 * ViewDataBinding.inflateInternal with no binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.maps.MapView;

import app.location3.MapSnapshotViewModel;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractMapControlsBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    /**
     * Written by the subclass's setViewModel; getViewModel returns it as stored, so it stays null
     * until a view model is set.
     */
    public MapSnapshotViewModel mViewModel;
    public final ImageButton allLocationsButton;
    public final ImageButton currentLocationButton;
    public final View loadingView;
    public final ImageButton mapTypeButton;
    public final MapView mapView;
    public final ConstraintLayout rootLayout;
    public final ImageButton screenshotButton;
    public final ImageButton sosButton;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractMapControlsBinding(Object _bindingComponent, View _root
        , ImageButton allLocationsButton
        , ImageButton currentLocationButton
        , View loadingView
        , ImageButton mapTypeButton
        , MapView mapView
        , ConstraintLayout rootLayout
        , ImageButton screenshotButton
        , ImageButton sosButton
    ) {
        // The 1 is the local field count: the subclass observes one flow, which it registers under
        // local field id 0.
        super(_bindingComponent, _root, 1);
        this.allLocationsButton = allLocationsButton;
        this.currentLocationButton = currentLocationButton;
        this.loadingView = loadingView;
        this.mapTypeButton = mapTypeButton;
        this.mapView = mapView;
        this.rootLayout = rootLayout;
        this.screenshotButton = screenshotButton;
        this.sosButton = sosButton;
    }

    public abstract void setViewModel(MapSnapshotViewModel viewModel);

    public MapSnapshotViewModel getViewModel() {
        return mViewModel;
    }

    public static AbstractMapControlsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup container, boolean attachToParent) {
        return inflateInternal(inflater, com.quanoria.android.apps.gps.tape.measure.R.layout.fragment_front_map, container, attachToParent, null);
    }
}
