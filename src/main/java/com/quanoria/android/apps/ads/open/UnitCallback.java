/*
 * A shared no-argument callback whose a() only returns n.j_2.a. OpenAdControllerImpl installs it
 * as its dismissCallback.
 */
package com.quanoria.android.apps.ads.open;

import n.j_2;
import n.o.a.a;
import n.o.b.k_2;

public final class UnitCallback extends k_2 implements a<j_2> {
    public static final UnitCallback INSTANCE = new UnitCallback();

    public UnitCallback() {
        super(0);
    }

    @Override
    public j_2 a() {
        return j_2.a;
    }
}
