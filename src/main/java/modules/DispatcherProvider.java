/*
 * Static access to LocationReaderImpl's shared instance. A call to provide before that instance
 * exists throws IllegalArgumentException instead of returning null.
 */
package modules;

import app.location2.LocationReaderImpl;

/**
 * Provides the location reader that App.onCreate created.
 */
public final class DispatcherProvider {
    private DispatcherProvider() {
    }

    public static LocationReaderImpl provide() {
        LocationReaderImpl instance = LocationReaderImpl.Companion.getInstance();
        if (instance == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return instance;
    }
}
