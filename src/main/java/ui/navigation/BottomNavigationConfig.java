/*
 * Gives its b_2 base the bottom-navigation item layout and default item margin resources, and
 * passes null to the base constructor.
 */
package ui.navigation;

import com.quanoria.android.apps.gps.tape.measure.R;

import dd.b_2;

public final class BottomNavigationConfig extends b_2 {
    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }

    protected BottomNavigationConfig() {
        super(null);
    }
}
