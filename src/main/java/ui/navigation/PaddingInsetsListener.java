/*
 * Adds window insets to a padding record and applies it to the view: b() goes into d and the
 * horizontal insets go into a and c. The view's padding is then set in a, b, c, d order, and the
 * insets are returned unchanged.
 */
package ui.navigation;

import android.view.View;

import bd.r_2;

import app.view.traversal.a1_2;
import app.view.traversal.k1_2;
import app.view.traversal.r0_2;

import java.util.WeakHashMap;

public final class PaddingInsetsListener implements r_2.b_2 {
    @Override
    public final k1_2 a(View view, k1_2 insets, r_2.c_2 padding) {
        padding.d = insets.b() + padding.d;
        WeakHashMap<View, a1_2> animators = r0_2.a;
        // Layout direction 1 is treated as right-to-left; e.g. with a left inset of 10 and a right
        // inset of 4, an RTL view gets a += 4 and c += 10.
        boolean isRtl = r0_2.e.d(view) == 1;
        int leftInset = insets.c();
        int rightInset = insets.d();
        // Horizontal insets swap sides in right-to-left layouts
        padding.a += isRtl ? rightInset : leftInset;
        padding.c += isRtl ? leftInset : rightInset;
        r0_2.e.k(view, padding.a, padding.b, padding.c, padding.d);
        return insets;
    }
}
