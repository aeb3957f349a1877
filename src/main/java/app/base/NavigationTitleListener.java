package app.base;

import android.os.Bundle;

import com.quanoria.android.apps.gps.tape.measure.ui.MainActivity;

import h2.g_2;
import h2.k_2;

import ih.i_2;

public final class NavigationTitleListener implements g_2.c_2 {

    @Override
    public final void a(g_2 navController, k_2 destination, Bundle bundle) {
        int i = MainActivity.defaultValue;
        i_2.f(navController, "<anonymous parameter 0>");

        i_2.f(destination, "destination");
        // A toolbarTitle argument replaces the destination's z; with no bundle or no such key, z
        // keeps its current value.
        String title = (bundle == null) ? null : bundle.getString("toolbarTitle");

        if (title != null)
            destination.z = title;
    }
}
