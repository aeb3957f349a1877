/*
 * A static wrapper whose private constructor keeps it from being instantiated. A null value throws
 * NullPointerException, with the expression text in the message.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null check of a platform call's result in the hand-written components (Kotlin's
 * Intrinsics.checkNotNullExpressionValue).
 */
public final class ExpressionChecks {
    private ExpressionChecks() {
    }

    public static void checkNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
