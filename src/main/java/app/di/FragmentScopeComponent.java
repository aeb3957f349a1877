package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;

/**
 * Fragment component: the Hilt_* fragment bases cast it to their injector interface on attach
 * (SettingsInjector, FrontFragmentInjector, EvmeLinFragmentInjector, FilterFragmentInjector,
 * SavedFragmentInjector, AccountFragmentInjector); each screen adds its injector here when it joins
 * the build. Fragments get advertViewer from AdsProvider and dialogManager as DialogNavigatorImpl.
 */
public final class FragmentScopeComponent implements FragmentComponent {
    public final AppComponent appComponent;
    public final ActivityScopeComponent activityComponent;
    public final Fragment fragment;

    public FragmentScopeComponent(AppComponent appComponent, ActivityScopeComponent activityComponent, Fragment fragment) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.fragment = fragment;
    }
}
