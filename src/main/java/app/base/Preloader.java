/*
 * Reports readiness and offers a Kotlin suspend-style load taking a Continuation.
 */
package app.base;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface Preloader {
    boolean isReady();

    Object load(Continuation<? super Unit> continuation);
}
