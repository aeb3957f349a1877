package app.ads;

import hh.l_2;
import ih.j_2;
import ug.a0_2;

public final class UnitLambda extends j_2 implements l_2 {
    /**
     * Shared instance. m ignores its argument and returns a0_2.a.
     */
    public static final UnitLambda INSTANCE = new UnitLambda();

    public UnitLambda() {
        super(1);
    }

    @Override
    public final Object m(Object obj) {
        return a0_2.a;
    }
}
