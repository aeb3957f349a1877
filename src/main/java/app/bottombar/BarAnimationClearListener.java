/*
 * Animator listener that sets the bar's u0_3 field to null when the animation ends, so the bar no
 * longer holds that reference. On start it only null-checks the bar.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BarAnimationClearListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BarAnimationClearListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        BottomAppBar bar = this.bar;
        bar.getClass();
        bar.u0_3 = null;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.bar.getClass();
    }
}
