package app.base;

import ug.a0_2;

import yg.d_2;

/**
 * Implementers report readiness and expose a preload step resumed through the given continuation.
 */
public interface Preloader {
    boolean isReady();

    Object preload(d_2<? super a0_2> continuation);
}
