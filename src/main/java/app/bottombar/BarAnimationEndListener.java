/*
 * Animator listener that sets the bar's t0 field to null when the animation ends, so the bar drops
 * that reference. On start it only null-checks the bar.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BarAnimationEndListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BarAnimationEndListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        BottomAppBar bar = this.bar;
        bar.getClass();
        bar.t0 = null;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.bar.getClass();
    }
}
