/*
 * Shared one-argument function. m casts its argument, null-checks it under the receiver name, and
 * returns a0_2.a.
 */
package app.remotemessage;

import hh.l_2;

import ih.i_2;
import ih.j_2;

import m.r_2;

import ug.a0_2;

// Back-press callback body that does nothing with the press.
public final class BackPressedHandler extends j_2 implements l_2 {
    /**
     * Stateless, so the one shared instance can be reused for every registration.
     */
    public static final BackPressedHandler INSTANCE = new BackPressedHandler();

    public BackPressedHandler() {
        super(1);
    }

    @Override
    public final Object m(Object arg) {
        r_2 callback = (r_2) arg;
        i_2.f(callback, "$this$addCallback");
        return a0_2.a;
    }
}
