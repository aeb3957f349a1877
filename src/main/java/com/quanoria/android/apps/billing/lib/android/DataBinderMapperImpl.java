/*
 * Creates data-binding objects for four billing layouts: the full list, the list item, the preview
 * layout and its item. A layout resource id is turned into a local id from 1 to 4 through
 * LAYOUT_IDS. The root view's tag is then checked against layout/<name>_0, and the matching
 * binding class is built. getLayoutId performs the reverse lookup from tag to resource id.
 */
package com.quanoria.android.apps.billing.lib.android;

import android.util.SparseIntArray;
import android.view.View;

import app.ui.binding.CheckItemBindingImpl;
import app.ui.binding.ListLoadingBindingImpl;
import app.ui.binding.PaywallBindingImpl;
import app.ui.binding.ProductItemBindingImpl;

import com.quanoria.android.apps.gps.tape.measure.R;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids start at 1 because SparseIntArray.get yields 0 for a key that was never put.
     */
    private static final int LAYOUT_BILLINGLAYOUT = 1;

    private static final int LAYOUT_BILLINGLISTITEM = 2;

    private static final int LAYOUT_BILLINGPREVIEWLAYOUT = 3;

    private static final int LAYOUT_BILLINGPREVIEWLISTITEM = 4;

    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(4);

    static {
        // Static initializers run in textual order, so the field initializer above has created the
        // array before these puts.
        LAYOUT_IDS.put(R.layout.billing_layout, LAYOUT_BILLINGLAYOUT);
        LAYOUT_IDS.put(R.layout.billing_list_item, LAYOUT_BILLINGLISTITEM);
        LAYOUT_IDS.put(R.layout.billing_preview_layout, LAYOUT_BILLINGPREVIEWLAYOUT);
        LAYOUT_IDS.put(R.layout.billing_preview_list_item, LAYOUT_BILLINGPREVIEWLISTITEM);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The base adapters mapper is the only dependency returned.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        // Layouts not in the table fall through to null without reading the tag.
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case LAYOUT_BILLINGLAYOUT: {
                    // Each local id accepts exactly one tag. For example, billing_list_item needs
                    // layout/billing_list_item_0 and builds a ProductItemBindingImpl, while a
                    // mismatched tag throws with the value received.
                    if ("layout/billing_layout_0".equals(tag)) {
                        return new ListLoadingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for billing_layout is invalid. Received: " + tag);
                }
                case LAYOUT_BILLINGLISTITEM: {
                    if ("layout/billing_list_item_0".equals(tag)) {
                        return new ProductItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for billing_list_item is invalid. Received: " + tag);
                }
                case LAYOUT_BILLINGPREVIEWLAYOUT: {
                    if ("layout/billing_preview_layout_0".equals(tag)) {
                        return new PaywallBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for billing_preview_layout is invalid. Received: " + tag);
                }
                case LAYOUT_BILLINGPREVIEWLISTITEM: {
                    if ("layout/billing_preview_list_item_0".equals(tag)) {
                        return new CheckItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for billing_preview_list_item is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The empty-array check comes first so views[0] is never read out of bounds.
        if (views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Apart from the missing-tag exception for a known layout, every path returns null.
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // Tags have the form "layout/<name>_0".
        if ("layout/billing_layout_0".equals(tag)) {
            return R.layout.billing_layout;
        }
        if ("layout/billing_list_item_0".equals(tag)) {
            return R.layout.billing_list_item;
        }
        if ("layout/billing_preview_layout_0".equals(tag)) {
            return R.layout.billing_preview_layout;
        }
        if ("layout/billing_preview_list_item_0".equals(tag)) {
            return R.layout.billing_preview_list_item;
        }
        // Calling equals on the constant strings means a null tag falls through every test to 0
        // without a NullPointerException.
        return 0;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Ids other than 0 and 2 map to null.
        return localId == 0 ? "_all" : localId == 2 ? "viewModel" : null;
    }
}
