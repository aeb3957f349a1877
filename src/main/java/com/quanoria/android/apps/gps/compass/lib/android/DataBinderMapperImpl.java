/*
 * Maps the compass fragment's layout resource id, together with the tag on its root view, to the
 * generated CompassLayoutBindingImpl. getDataBinder looks the resource id up in
 * INTERNAL_LAYOUT_ID_LOOKUP: a miss returns null, while a hit requires a tag that matches the
 * expected layout tag exactly. getLayoutId performs the reverse mapping from tag to resource id,
 * and collectDependencies adds the base adapters mapper.
 */
package com.quanoria.android.apps.gps.compass.lib.android;

import android.util.SparseIntArray;
import android.view.View;


import compass3.CompassLayoutBindingImpl;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Must stay positive, because SparseIntArray.get returns 0 for an unknown key and getDataBinder
   * treats 0 as "not this mapper's layout".
   */
  private static final int LAYOUT_FRAGMENTCOMPASS = 1;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);



  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quanoria.android.apps.gps.tape.measure.R.layout.fragment_compass, LAYOUT_FRAGMENTCOMPASS);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layoutId yields 0 here, so the method falls straight through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCOMPASS: {
          // The comparison is exact, so any other tag on a fragment_compass root view, such as a
          // different suffix, throws instead of binding.
          if ("layout/fragment_compass_0".equals(tag)) {
            return new CompassLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_compass is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before views[0] would be indexed.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, only the presence of a tag on the first view is checked, and null is
    // still returned afterwards.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // Any other tag, including null, gives 0.
    return "layout/fragment_compass_0".equals(tag) ? com.quanoria.android.apps.gps.tape.measure.R.layout.fragment_compass : 0;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Only BR id 0 has a name ("_all"); every other id maps to null.
    return localId == 0 ? "_all" : null;
  }
}
