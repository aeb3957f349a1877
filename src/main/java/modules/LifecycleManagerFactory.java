/*
 * Static access to LifecycleManagerImpl.instance, and never instantiated itself. create returns
 * the same instance on every call and throws IllegalArgumentException while that instance is still
 * null.
 */
package modules;

import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl;

/**
 * Provides the process-wide lifecycle manager that LifecycleInitializer set at start.
 */
public final class LifecycleManagerFactory {
    private LifecycleManagerFactory() {
    }

    public static LifecycleManagerImpl create() {
        LifecycleManagerImpl instance = LifecycleManagerImpl.instance;
        if (instance == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return instance;
    }
}
