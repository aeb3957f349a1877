/*
 * Declares the entry points that Hilt's runtime reads from the application's component. A concrete
 * subclass supplies App injection, the context-fix flag and the retained builder.
 */
package app.di;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Base of the root component: the entry points the Hilt runtime reads from the application's
 * component (App injection, the fragment getContext() fix, the builder of the retained component).
 */
public abstract class FragmentComponentBase implements AppInitializer, GeneratedComponent,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

    /**
     * Narrows the return type so callers get a ContextHolder without a cast.
     */
    @Override
    public abstract ContextHolder retainedComponentBuilder();
}
