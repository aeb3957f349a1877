package app.measure2;

/**
 * Formats distances and dates; UnitFormatter is the one the program builds.
 */
public interface ValueFormatter {
}
