/*
 * Creates data-binding objects for four authentication layouts. LAYOUT_IDS turns a layout resource
 * id into a local id from 1 to 4. getDataBinder uses that id to pick a binding class after
 * checking the root view's tag, and getLayoutId maps a tag back to its resource id.
 * collectDependencies supplies the base adapters mapper as its single dependency.
 */
package com.quanoria.android.apps.auth.lib.android;

import android.util.SparseIntArray;
import android.view.View;

import app.auth.ui.DetailsFragmentBinding;
import app.auth.ui.EntryFragmentBinding;
import app.auth.ui.LoginFragmentBinding;
import app.auth.ui.SignUpFragmentBinding;

import com.quanoria.android.apps.gps.tape.measure.R;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for a missing key, so local ids start at 1 and 0 means the
     * layout is not handled here.
     */
    public static final SparseIntArray LAYOUT_IDS;
    private static final int LAYOUT_AUTHFRAGMENTDETAILS = 1;
    private static final int LAYOUT_AUTHFRAGMENTENTRY = 2;
    private static final int LAYOUT_AUTHFRAGMENTLOGIN = 3;
    private static final int LAYOUT_AUTHFRAGMENTREGISTER = 4;

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        // A layout id absent from LAYOUT_IDS skips to the null return without reading the tag.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                switch (localizedLayoutId) {
                    case LAYOUT_AUTHFRAGMENTDETAILS: {
                        // The tag must be the exact string layout/<name>_0. For example, the
                        // auth_fragment_register layout accepts only
                        // layout/auth_fragment_register_0 and yields a SignUpFragmentBinding; any
                        // other tag throws with the received value.
                        if ("layout/auth_fragment_details_0".equals(tag)) {
                            return new DetailsFragmentBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for auth_fragment_details is invalid. Received: " + tag);
                    }
                    case LAYOUT_AUTHFRAGMENTENTRY: {
                        if ("layout/auth_fragment_entry_0".equals(tag)) {
                            return new EntryFragmentBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for auth_fragment_entry is invalid. Received: " + tag);
                    }
                    case LAYOUT_AUTHFRAGMENTLOGIN: {
                        if ("layout/auth_fragment_login_0".equals(tag)) {
                            return new LoginFragmentBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for auth_fragment_login is invalid. Received: " + tag);
                    }
                    case LAYOUT_AUTHFRAGMENTREGISTER: {
                        if ("layout/auth_fragment_register_0".equals(tag)) {
                            return new SignUpFragmentBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for auth_fragment_register is invalid. Received: " + tag);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The multi-view variant returns null for an empty array before views[0] is read, and
        // returns null for unknown layouts. For known layouts it only insists that the first view
        // has a tag; it never builds a binding.
        if(views.length == 0) {
            return null;
        }
        int tagId = LAYOUT_IDS.get(layoutId);
        if(tagId <= 0) {
            return null;
        }
        Object tag = views[0].getTag();
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    static {
        // Filled once at class load; the four puts match the switch cases in getDataBinder.
        LAYOUT_IDS = new SparseIntArray(4);
        LAYOUT_IDS.put(R.layout.auth_fragment_details, LAYOUT_AUTHFRAGMENTDETAILS);
        LAYOUT_IDS.put(R.layout.auth_fragment_entry, LAYOUT_AUTHFRAGMENTENTRY);
        LAYOUT_IDS.put(R.layout.auth_fragment_login, LAYOUT_AUTHFRAGMENTLOGIN);
        LAYOUT_IDS.put(R.layout.auth_fragment_register, LAYOUT_AUTHFRAGMENTREGISTER);
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag is answered with 0 before the switch, since switching on a null String throws
        // NullPointerException.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/auth_fragment_details_0": return R.layout.auth_fragment_details;
            case "layout/auth_fragment_entry_0": return R.layout.auth_fragment_entry;
            case "layout/auth_fragment_login_0": return R.layout.auth_fragment_login;
            case "layout/auth_fragment_register_0": return R.layout.auth_fragment_register;
            // Any other tag, including one with a suffix other than _0, gives 0.
            default: return 0;
        }
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Only ids 0 and 2 have names here; every other id gives null.
        return localId == 0 ? "_all" : localId == 2 ? "viewModel" : null;
    }
}
