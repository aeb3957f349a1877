/*
 * Abstract data-binding holder for activity_main that exposes the toolbar, bottom navigation, ad
 * container and root layout. It declares no variables, and MainActivityBindingImpl supplies the
 * concrete views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanoria.android.apps.gps.tape.measure.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.databinding.ViewDataBinding;

public abstract class MainActivityBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX_0 = 0;
    public final RelativeLayout adContainer;
    public final BottomNavigationView bottomNavigationView;
    public final ConstraintLayout rootLayout;
    public final MaterialToolbar toolbar;

    public MainActivityBinding(Object bindingComponent, View root, RelativeLayout adContainer,
            BottomNavigationView bottomNavigationView, ConstraintLayout rootLayout, MaterialToolbar toolbar) {
        // Reserves zero observable-field slots, because this binding observes nothing.
        super(bindingComponent, root, 0);
        this.adContainer = adContainer;
        this.bottomNavigationView = bottomNavigationView;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    public static MainActivityBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller places the returned root
        // view itself.
        return inflateInternal(inflater, R.layout.activity_main, null, false, null);
    }
}
