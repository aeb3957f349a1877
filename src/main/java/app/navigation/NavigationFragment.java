package app.navigation;

import android.os.Bundle;
import android.view.View;

import app.firebase.FirebaseManager;
import app.ui.ext.ExtensionsKt;

import ih.i_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import m.j_2;

import y1.b1_2;
import y1.o_2;
import y1.w_2;

/**
 * When asSuccess returns a request, the fragment registers with FirebaseManager, applies the
 * request's orientation and installs its options menu.
 */
public abstract class NavigationFragment extends o_2
        implements View.OnClickListener {
    /**
     * Item ids of the last inflated options menu; the list is rebuilt on every inflation.
     */
    public final ArrayList menuItemIds = new ArrayList();

    public abstract NavigationKey getNavigationKey();

    @Override
    public void M(Bundle bundle) {
        super.M(bundle);
        NavigationKey.NavigationRequest success =
                ExtensionsKt.asSuccess(getNavigationKey());
        if (success != null) {
            FirebaseManager.Companion.getClass();
            // Registered under the request's key; a null key is passed through as is.
            FirebaseManager.Holder.instance.register(success.key, this);
        }
    }

    @Override
    public void P() {
        this.Y = true;
        NavigationKey.NavigationRequest success =
                ExtensionsKt.asSuccess(getNavigationKey());
        if (success != null) {
            w_2 activity = s();
            if (activity != null) {
                // One orientation helper per activity, created on first use.
                LinkedHashMap helpers = OrientationHelper.instances;
                Object helper = helpers.get(activity);
                if (helper == null) {
                    helper = new OrientationHelper(activity);
                    helpers.put(activity, helper);
                }
                ((OrientationHelper) helper).updateOrientation(OrientationMode.Unlocked);
            }
        }
    }


    @Override
    public void V() {
        this.Y = true;
        final NavigationKey.NavigationRequest navigationRequest = ExtensionsKt.asSuccess(getNavigationKey());
        if (navigationRequest == null) {
            return;
        }
        w_2 activity = s();
        if (activity == null) {
            return;
        }
        LinkedHashMap helpers = OrientationHelper.instances;
        Object helper = helpers.get(activity);
        if (helper == null) {
            helper = new OrientationHelper(activity);
            helpers.put(activity, helper);
        }
        ((OrientationHelper) helper).updateOrientation(navigationRequest.orientationMode);
    }

    @Override
    public void Z(View view, Bundle bundle) {
        i_2.f(view, "view");
        j_2 activity = s();
        if (activity != null) {
            NavigationKey.NavigationRequest navigationRequest = ExtensionsKt.asSuccess(getNavigationKey());
            if (navigationRequest == null) {
                return;
            }
            Integer optionsMenuId = navigationRequest.optionsMenuId;
            // Requests without a menu id install no options menu.
            if (optionsMenuId == null) {
                return;
            }
            OptionsMenuProvider provider = new OptionsMenuProvider(optionsMenuId, this);
            b1_2 owner = B();
            activity.x.a(provider, owner);
        }
    }

    /**
     * Does nothing by default; it receives both menu item ids and clicked view ids.
     */
    public void onMenuItemSelected(int menuItemId) {
        // do nothing
    }

    @Override
    public final void onClick(View v) {
        // Null views are ignored.
        if (v != null) {
            onMenuItemSelected(v.getId());
        }
    }
}
