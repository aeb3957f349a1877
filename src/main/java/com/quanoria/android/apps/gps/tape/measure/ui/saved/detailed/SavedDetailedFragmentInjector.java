/*
 * The one method through which a component fills in a SavedDetailedFragment's injected members;
 * BaseFragment.inject calls it.
 */
package com.quanoria.android.apps.gps.tape.measure.ui.saved.detailed;

/**
 * The fragment component is cast to this when SavedDetailedFragment attaches, to inject its members.
 */
public interface SavedDetailedFragmentInjector {
    void inject(SavedDetailedFragment fragment);
}
