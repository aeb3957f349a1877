package app.firebase;

import hh.Function1;

import ih.Intrinsics;
import ih.Lambda;

import ug.Pair;

public final class PairFormatter extends Lambda implements Function1 {
    public static final PairFormatter INSTANCE = new PairFormatter();

    public PairFormatter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Pair pair = (Pair) obj;
        Intrinsics.f(pair, "it");
        // A null second component prints as the text null, e.g. "(plan=null)".
        return "(" + pair.v + "=" + pair.w + ")";
    }
}
