/*
 * Callback that sets a floating action button's translationX to the value bar.z returns for the
 * stored cradleOffset. It then calls m on the button with a second callback and true.
 */
package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabTranslateCallback extends FloatingActionButton.a_2 {
    public final BottomAppBar bar;
    public final int cradleOffset;

    public FabTranslateCallback(BottomAppBar bar, int cradleOffset) {
        this.bar = bar;
        this.cradleOffset = cradleOffset;
    }

    @Override
    public final void a(FloatingActionButton fab) {
        fab.setTranslationX(bar.z(cradleOffset));
        // The nested callback's b only reads the E0 constant and null-checks the bar, so it has no
        // visible effect.
        fab.m(new FloatingActionButton.a_2() {
            @Override
            public final void b() {
                BottomAppBar bar = FabTranslateCallback.this.bar;
                int mode = BottomAppBar.E0;
                bar.getClass();
            }
        }, true);
    }
}
