/*
 * Connects a NavigationFragment to the activity's menu host. It inflates one menu resource,
 * records the inflated item ids in the fragment's menuItemIds, and forwards selections to the
 * fragment.
 */
package app.navigation;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

import kotlin.jvm.internal.Intrinsics;

public final class OptionsMenuProvider implements MenuProvider {
    public final NavigationFragment fragment;
    public final int menuResId;

    public OptionsMenuProvider(int i, NavigationFragment navigationFragment) {
        this.menuResId = i;
        this.fragment = navigationFragment;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        this.fragment.onMenuItemSelected(menuItem.getItemId());
        // Every selection is forwarded, but true is returned only for ids from this menu, so other
        // items stay available to other handlers. The int id is boxed to Integer, so contains
        // compares by value.
        return this.fragment.menuItemIds.contains(menuItem.getItemId());
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        menuInflater.inflate(this.menuResId, menu);
        NavigationFragment navigationFragment = this.fragment;
        // Cleared first so that recreating the menu does not duplicate ids.
        navigationFragment.menuItemIds.clear();
        int i = 0;
        while (i < menu.size()) {
            int i2 = i + 1;
            MenuItem item = menu.getItem(i);
            if (item != null) {
                navigationFragment.menuItemIds.add(Integer.valueOf(item.getItemId()));
                i = i2;
            } else {
                throw new IndexOutOfBoundsException();
            }
        }
    }

    @Override
    public final void onMenuClosed(Menu menu) {
    }
}
