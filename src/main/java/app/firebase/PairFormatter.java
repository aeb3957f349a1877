/*
 * Formats a Pair as "(first=second)", e.g. ("plan", "pro") becomes "(plan=pro)"; a null part
 * prints as null through string concatenation. The shared INSTANCE is what UserDataSettingsStore's
 * debug log uses.
 */
package app.firebase;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Pair;

public final class PairFormatter extends Lambda implements Function1 {
    public static final PairFormatter INSTANCE = new PairFormatter();

    public PairFormatter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Pair pair = (Pair) obj;
        Intrinsics.checkNotNullParameter(pair, "it");
        return "(" + pair.getFirst() + "=" + pair.getSecond() + ")";
    }
}
