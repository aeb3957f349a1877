/*
 * Returns the value unchanged when it is non-null, so it can wrap a read inline; a null throws
 * NullPointerException from Dagger's check.
 */
package checks;

/**
 * Null checks of the hand-written components on values read from a module (as Dagger's
 * Preconditions.checkNotNullFromProvides).
 */
public final class ValueChecks {
    private ValueChecks() {
    }

    public static <T> T checkNotNull(T value) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(value);
    }
}
