/*
 * Animator listener that finishes a menu change only when its animation runs to the end. If the
 * bar holds a nonzero B0 value, the listener clears the menu, passes that value to k, and resets
 * B0. It then calls D on the stored menu view with the stored gravity and animate flag.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class MenuSwapListener extends AnimatorListenerAdapter {
    public final boolean animate;
    public final BottomAppBar bar;
    /**
     * Set by onAnimationCancel. Animator calls onAnimationEnd after a cancel too, so this flag is
     * what skips the change in that case.
     */
    public boolean cancelled;
    public final int gravity;
    public final ActionMenuView menuView;

    public MenuSwapListener(BottomAppBar bar, ActionMenuView menuView, int gravity, boolean animate) {
        this.bar = bar;
        this.menuView = menuView;
        this.gravity = gravity;
        this.animate = animate;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.cancelled) {
            BottomAppBar bar = this.bar;
            int pendingSwap = bar.B0;
            boolean performSwap = pendingSwap != 0;
            if (pendingSwap != 0) {
                // B0 is reset before the menu is cleared, so a later end callback won't repeat the
                // swap.
                bar.B0 = 0;
                this.bar.getMenu().clear();
                this.bar.k(pendingSwap);
            }

            bar = this.bar;
            int gravity = this.gravity;
            boolean animate = this.animate;
            ActionMenuView menuView = this.menuView;
            int swapFlag;
            // D's last argument is true only when a pending value was swapped in. For example, B0
            // of 0 gives swapFlag 2 and passes false.
            if (performSwap) {
                swapFlag = 1;
            } else {
                swapFlag = 2;
            }

            bar.D(menuView, gravity, animate, swapFlag == 1);
        }
    }
}
