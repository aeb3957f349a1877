/*
 * Routes the user without showing a screen of its own. It reads an integer groupId from its
 * arguments and at once navigates to either the preview or the full billing screen, passing the
 * same arguments on. The catalog comes from BillingControllerImpl.instance, which must be set
 * before this fragment is created.
 */
package com.quanoria.android.apps.billing.lib.android.ui.navigate;

import android.os.Bundle;

import com.quanoria.android.apps.gps.tape.measure.R;

import androidx.fragment.app.Fragment;

import androidx.navigation.fragment.NavHostFragment;

import app.billing.BillingControllerImpl;
import app.billing.ProductCatalog;

public final class BillingNavigateFragment extends Fragment {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object groupValue = this.requireArguments().get("groupId");
        // Any value that is not an Integer, such as a Long or a String, is treated like a missing
        // key and throws.
        Number number = (Integer) (!(groupValue instanceof Integer) ? null : groupValue);
        if (number == null) {
            throw new IllegalArgumentException("Bundle.getValue(groupId) returned null".toString());
        }
        int groupId = number.intValue();
        ProductCatalog catalog = BillingControllerImpl.instance;
        if (catalog == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        // The preview is shown only for a known product that is not purchased yet
        int action;
        if (catalog.findProduct(groupId) != null) {
            // The singleton is read and null-checked again here, so this throws if instance was
            // cleared after the first read.
            ProductCatalog currentCatalog = BillingControllerImpl.instance;
            if (currentCatalog == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }

            if (!currentCatalog.isPurchased(groupId)) {
                action = R.id.action_billingNavigateFragment_to_billingPreviewFragment;
            } else {
                action = R.id.action_billingNavigateFragment_to_billingFragment;
            }
        } else {
            action = R.id.action_billingNavigateFragment_to_billingFragment;
        }
        // Passing requireArguments on hands groupId to the destination. For example, a known,
        // unpurchased group 3 goes to the preview, while a purchased or unknown group goes to the
        // billing screen.
        NavHostFragment.findNavController(this).navigate(action, this.requireArguments(), null);
    }
}
