/*
 * Small helpers for optional ranges, Result failures and date parsing. A range is a Pair whose
 * null first or second end means no bound on that side, and isInRange and hasAnyBound read such
 * pairs. logFailure logs a failed Result, and parseLocalDate turns a string into a LocalDate or
 * null.
 */
package app.measure.util;

import android.util.Log;

import kotlinx.datetime.DateTimeFormatException;
import kotlinx.datetime.LocalDate;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import java.time.format.DateTimeParseException;

public final class ValueHelpersKt {
    public static final <T extends Comparable<? super T>> boolean hasAnyBound(Pair<? extends T, ? extends T> range) {
        return range.getFirst() != null || range.getSecond() != null;
    }

    /**
     * Both bounds are inclusive: for (1, 5) the values 1 and 5 pass and 6 fails, and for (null, 5)
     * any value up to 5 passes.
     */
    public static final <T extends Comparable<? super T>> boolean isInRange(Pair<? extends T, ? extends T> range, T value) {
        Intrinsics.checkNotNullParameter(value, "value");
        T first = range.getFirst();
        if (first != null && first.compareTo(value) > 0) {
            return false;
        }
        T second = range.getSecond();
        return second == null || second.compareTo(value) >= 0;
    }

    public static final void logFailure(Object receiver) {
        // Only a Result.Failure is logged, at debug level with tag halo_tape_measure and its stack
        // trace. A success value or any other object logs nothing.
        Throwable e = receiver instanceof Result.Failure ? ((Result.Failure) receiver).exception : null;
        if (e != null) {
            Log.d("halo_tape_measure", e.toString(), e);
        }
        boolean isFailure = receiver instanceof Result.Failure;
    }

    public static final LocalDate parseLocalDate(String receiver) {
        Object obj;
        Object result;
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        try {
            try {
                // Expects ISO-8601 date text as java.time.LocalDate.parse reads it. Any parse
                // error or other Throwable ends as null instead of propagating.
                java.time.LocalDate parse = java.time.LocalDate.parse(receiver);
                result = new LocalDate(parse);
            } catch (DateTimeParseException e) {
                throw new DateTimeFormatException(e);
            }
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        if (result instanceof Result.Failure) {
            obj = null;
        } else {
            obj = result;
        }
        return (LocalDate) obj;
    }
}
