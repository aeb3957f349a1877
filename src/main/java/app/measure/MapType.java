/*
 * Declaration order matters: each constant lines up by position with one of those four map types.
 */
package app.measure;

/**
 * Map types the map view offers, in the order of GoogleMap's MAP_TYPE_NORMAL..HYBRID (1..4).
 */
public enum MapType {
    Normal,
    Satellite,
    Terrain,
    Hybrid
}
