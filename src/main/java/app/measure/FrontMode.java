/*
 * Stored by name, so renaming a constant breaks reading values stored earlier.
 */
package app.measure;

/**
 * What the front screen shows: the plain view or the map; stored by name.
 */
public enum FrontMode {
    PLAIN,
    MAP
}
