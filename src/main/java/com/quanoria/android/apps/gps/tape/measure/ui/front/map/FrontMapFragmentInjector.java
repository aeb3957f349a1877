/*
 * The one method through which a component fills in the injected members of a FrontMapFragment.
 */
package com.quanoria.android.apps.gps.tape.measure.ui.front.map;

/**
 * The fragment component is cast to this when FrontMapFragment attaches, to inject its members.
 */
public interface FrontMapFragmentInjector {
    void inject(FrontMapFragment fragment);
}
