package app.measure2;

/**
 * Turns measurements into the texts the screens and exports show; MeasurementMapper is the one the
 * program builds.
 */
public interface MeasurementConverter {
}
