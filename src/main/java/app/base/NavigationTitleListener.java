package app.base;

import android.os.Bundle;

import com.quanoria.android.apps.gps.tape.measure.ui.MainActivity;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationTitleListener implements NavController.OnDestinationChangedListener {

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination destination, Bundle bundle) {
        int i = MainActivity.defaultValue;
        Intrinsics.checkNotNullParameter(navController, "<anonymous parameter 0>");

        Intrinsics.checkNotNullParameter(destination, "destination");
        // A toolbarTitle argument replaces the destination's label; with no bundle or no such key, the
        // label keeps its current value.
        String title = (bundle == null) ? null : bundle.getString("toolbarTitle");

        if (title != null)
            destination.setLabel(title);
    }
}
