/*
 * Base fragment that applies a NavigationKey to the screen. When asSuccess turns the key into a
 * NavigationRequest, onCreate reports the request key as the screen name, onResume applies its
 * orientation mode, onDestroyView resets orientation to Unlocked, and onViewCreated installs an
 * options menu if a menu id is present. A null result skips all of these. Menu selections and view
 * clicks both end in onMenuItemSelected.
 */
package app.navigation;

import android.os.Bundle;
import android.view.View;

import app.firebase.FirebaseManager;
import app.ui.ext.ExtensionsKt;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import androidx.fragment.app.FragmentActivity;

import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Intrinsics;


public abstract class NavigationFragment extends Fragment
        implements View.OnClickListener {
    /**
     * Ids of the currently inflated options menu, rebuilt by OptionsMenuProvider.onCreateMenu and
     * read to decide whether a selected item is consumed.
     */
    public final ArrayList menuItemIds = new ArrayList();

    public abstract NavigationKey getNavigationKey();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NavigationKey.NavigationRequest success =
                ExtensionsKt.asSuccess(getNavigationKey());
        if (success != null) {
            FirebaseManager.DefaultHolder.manager.setScreenName(success.key, this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NavigationKey.NavigationRequest success =
                ExtensionsKt.asSuccess(getNavigationKey());
        if (success != null) {
            FragmentActivity activity = getActivity();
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
    public void onResume() {
        super.onResume();
        final NavigationKey.NavigationRequest navigationRequest = ExtensionsKt.asSuccess(getNavigationKey());
        if (navigationRequest == null) {
            return;
        }
        FragmentActivity activity = getActivity();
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
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentActivity activity = getActivity();
        if (activity != null) {
            NavigationKey.NavigationRequest navigationRequest = ExtensionsKt.asSuccess(getNavigationKey());
            if (navigationRequest == null) {
                return;
            }
            Integer optionsMenuId = navigationRequest.optionsMenuId;
            if (optionsMenuId == null) {
                return;
            }
            OptionsMenuProvider provider = new OptionsMenuProvider(optionsMenuId, this);
            LifecycleOwner owner = getViewLifecycleOwner();
            // Because it is tied to the view lifecycle owner, the provider is removed when the
            // view is destroyed and added again on the next onViewCreated, so menus do not stack
            // up.
            activity.addMenuProvider(provider, owner);
        }
    }

    /**
     * The default does nothing. Subclasses override it to react to menu item ids or clicked view
     * ids.
     */
    public void onMenuItemSelected(int menuItemId) {
        // do nothing
    }

    @Override
    public final void onClick(View v) {
        if (v != null) {
            onMenuItemSelected(v.getId());
        }
    }
}
