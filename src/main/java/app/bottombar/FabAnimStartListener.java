/*
 * Animator listener that keeps a bar reference and acts only when an animation starts. Its end,
 * cancel and repeat callbacks keep the adapter's empty defaults.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class FabAnimStartListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public FabAnimStartListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.bar.getClass();
        throw null;
    }
}
