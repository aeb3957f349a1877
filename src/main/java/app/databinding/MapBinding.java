/*
 * Holds the views of the fragment_saved_detailed layout and the MapState assigned to it. The
 * constructor receives each view already found and keeps it in a final field, and the getters hand
 * those fields out. A concrete subclass supplies setViewModel and the binding pass, and inflate
 * creates the layout's binding through the library.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;

import androidx.databinding.ViewDataBinding;
import app.saved2.MapState;

public abstract class MapBinding extends ViewDataBinding {

    public final ImageButton mAllLocationsButton;
    public final ImageButton mCurrentLocationButton;
    public final View mLoadingView;
    public final ImageButton mMapTypeButton;
    public final MapView mMapView;
    public final ConstraintLayout mRootLayout;
    public final ImageButton mScreenshotButton;
    public final RecyclerView mSegmentsList;
    public final ImageButton mSosButton;
    public final TextView mTotalDisplacement;

    public MapBinding(Object _bindingComponent, View _root, ImageButton allLocationsButton, ImageButton currentLocationButton, View loadingView, ImageButton mapTypeButton, MapView mapView, ConstraintLayout rootLayout, ImageButton screenshotButton, RecyclerView segmentsList, ImageButton sosButton, TextView totalDisplacement) {
        // The 1 tells ViewDataBinding to reserve one observable field slot, which MapBindingImpl
        // uses for the loading flow.
        super(_bindingComponent, _root, 1);
        this.mAllLocationsButton = allLocationsButton;
        this.mCurrentLocationButton = currentLocationButton;
        this.mLoadingView = loadingView;
        this.mMapTypeButton = mapTypeButton;
        this.mMapView = mapView;
        this.mRootLayout = rootLayout;
        this.mScreenshotButton = screenshotButton;
        this.mSegmentsList = segmentsList;
        this.mSosButton = sosButton;
        this.mTotalDisplacement = totalDisplacement;
    }

    public static final int sBindingVersion;
    static {
        sBindingVersion = 0;
    }
    /**
     * MapBindingImpl stores the state in mState, marks it dirty and schedules a rebind.
     */
    public abstract void setViewModel(MapState state);

    /**
     * Written by setViewModel and read back by getViewModel and by the binding pass; it is null
     * until a state is set.
     */
    public MapState mState;

    /**
     * Returns the last state passed to setViewModel, or null if none was passed.
     */
    public MapState getViewModel() {
        return mState;
    }

    // The views under the names the screen uses.
    public ImageButton getAllLocationsButton() { return mAllLocationsButton; }
    public ImageButton getCurrentLocationButton() { return mCurrentLocationButton; }
    public ImageButton getMapTypeButton() { return mMapTypeButton; }
    public MapView getMapView() { return mMapView; }
    public ImageButton getScreenshotButton() { return mScreenshotButton; }
    public RecyclerView getSegmentsList() { return mSegmentsList; }
    public ImageButton getSosButton() { return mSosButton; }
    public TextView getTotalDisplacement() { return mTotalDisplacement; }

    public static MapBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup container, boolean attachToParent) {
        // Inflates fragment_saved_detailed with no binding component and returns its binding;
        // attachToParent decides whether the root is added to container.
        return inflateInternal(inflater, com.quanoria.android.apps.gps.tape.measure.R.layout.fragment_saved_detailed, container, attachToParent, null);
    }

}
