/*
 * Resolves the layout handled here to its binding class for the data binding library. A static
 * table maps the layout id to a local constant, `getDataBinder` checks the root view's tag and
 * builds a `FixStatusBindingImpl`, and `getLayoutId` maps the tag string back to the layout id.
 */
package com.quanoria.android.apps.gps.connection.guide.lib.android;

import android.util.SparseIntArray;
import android.view.View;

import com.quanoria.android.apps.gps.tape.measure.R;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.FixStatusBindingImpl;

import java.util.ArrayList;
import java.util.List;


public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_GPSCONNECTIONGUIDEITEM = 1;

  /**
   * `SparseIntArray.get` returns 0 for absent keys, so local constants start at 1 and 0 means "not
   * a layout of this mapper".
   */
  public static final SparseIntArray layoutIds;

  static {
    layoutIds = new SparseIntArray(1);
    layoutIds.put(R.layout.gps_connection_guide_item, LAYOUT_GPSCONNECTIONGUIDEITEM);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Layouts not found here may be resolved by the base adapters mapper listed as a dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // An unregistered layout id gives 0, so the method returns null rather than throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_GPSCONNECTIONGUIDEITEM: {
          if ("layout/gps_connection_guide_item_0".equals(tag)) {
            return new FixStatusBindingImpl(component, view);
          }
          // A registered layout whose tag is not the expected string fails loudly instead of
          // returning null.
          throw new IllegalArgumentException("The tag for gps_connection_guide_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here is bound from several root views, so even after the tag check this always
    // returns null.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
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
    return "layout/gps_connection_guide_item_0".equals(tag) ? R.layout.gps_connection_guide_item : 0;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Only binding variable id 0 has a name here; every other id gives null.
    return localId == 0 ? "_all" : null;
  }
}
