/*
 * Order matters, since the setting is stored as the ordinal; Metric is "0".
 */
package app.measure;

/**
 * Metric or imperial units; the stored setting is the ordinal ("1" is imperial).
 */
public enum UnitMode {
    Metric,
    Imperial
}
