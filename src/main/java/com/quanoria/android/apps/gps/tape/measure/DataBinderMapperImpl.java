/*
 * Resolves the app's ten layouts to binding classes for the data binding library. The static
 * `layoutIds` table turns each layout id into a local constant from 1 to 10. `getDataBinder`
 * switches on that constant, requires the root view's tag to equal the matching "layout/<name>_0"
 * string, and constructs the binding. `getLayoutId` goes the other way, from tag string to layout
 * id. `collectDependencies` lists five other mappers so layouts not registered here can be
 * resolved by them, and `convertBrIdToString` names the three binding variable ids.
 */
package com.quanoria.android.apps.gps.tape.measure;

import android.util.SparseIntArray;
import android.view.View;

import app.databinding.FilterListBindingImpl;
import app.databinding.MainActivityBindingImpl;
import app.databinding.MapBindingImpl;
import app.databinding.MapControlsBinding;
import app.databinding.MeasureFormBindingImpl;
import app.databinding.SegmentDetailBindingImpl;
import app.databinding.SegmentDetailsBinding;
import app.databinding.SegmentItemBindingImpl;
import app.databinding.SegmentsBinding;
import app.databinding.SyncItemBindingImpl;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;


public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Constants start at 1 because `SparseIntArray.get` returns 0 for a missing key, and
   * `getDataBinder` reads 0 as "not registered here".
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;
  private static final int LAYOUT_FRAGMENTACCOUNT = 2;
  private static final int LAYOUT_FRAGMENTFILTER = 3;
  private static final int LAYOUT_FRAGMENTFRONT = 4;
  private static final int LAYOUT_FRAGMENTFRONTMAP = 5;
  private static final int LAYOUT_FRAGMENTFRONTPLAIN = 6;
  private static final int LAYOUT_FRAGMENTSAVED = 7;
  private static final int LAYOUT_FRAGMENTSAVEDDETAILED = 8;
  private static final int LAYOUT_SAVEDLISTITEM = 9;
  private static final int LAYOUT_SEGMENTITEM = 10;

  public static final SparseIntArray layoutIds;

  static {
    // Initial capacity matches the ten entries put below; a new layout needs an entry here, a
    // constant, a switch case and a `getLayoutId` case.
    layoutIds = new SparseIntArray(10);
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    layoutIds.put(R.layout.fragment_filter, LAYOUT_FRAGMENTFILTER);
    layoutIds.put(R.layout.fragment_front, LAYOUT_FRAGMENTFRONT);
    layoutIds.put(R.layout.fragment_front_map, LAYOUT_FRAGMENTFRONTMAP);
    layoutIds.put(R.layout.fragment_front_plain, LAYOUT_FRAGMENTFRONTPLAIN);
    layoutIds.put(R.layout.fragment_saved, LAYOUT_FRAGMENTSAVED);
    layoutIds.put(R.layout.fragment_saved_detailed, LAYOUT_FRAGMENTSAVEDDETAILED);
    layoutIds.put(R.layout.saved_list_item, LAYOUT_SAVEDLISTITEM);
    layoutIds.put(R.layout.segment_item, LAYOUT_SEGMENTITEM);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added: base adapters plus the auth, billing, compass and
    // connection-guide library mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.quanoria.android.apps.auth.lib.android.DataBinderMapperImpl());
    result.add(new com.quanoria.android.apps.billing.lib.android.DataBinderMapperImpl());
    result.add(new com.quanoria.android.apps.gps.compass.lib.android.DataBinderMapperImpl());
    result.add(new com.quanoria.android.apps.gps.connection.guide.lib.android.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id registered only in a dependency mapper, lookup gives 0, the whole block is
    // skipped and null is returned.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view inflated without a tag cannot be checked, so a registered layout with a null tag
      // throws here before any switch case runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainActivityBindingImpl(component, view);
          }
          // A registered layout whose tag differs from "layout/activity_main_0" throws instead of
          // returning null. The same pattern holds for each case below.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNT: {
          if ("layout/fragment_account_0".equals(tag)) {
            // Each case pairs one layout with one binding class; the pairing must agree with
            // `getLayoutId` for the same tag.
            return new SyncItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILTER: {
          if ("layout/fragment_filter_0".equals(tag)) {
            return new MeasureFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRONT: {
          if ("layout/fragment_front_0".equals(tag)) {
            return new SegmentsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_front is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRONTMAP: {
          if ("layout/fragment_front_map_0".equals(tag)) {
            return new MapControlsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_front_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRONTPLAIN: {
          if ("layout/fragment_front_plain_0".equals(tag)) {
            return new SegmentDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_front_plain is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAVED: {
          if ("layout/fragment_saved_0".equals(tag)) {
            return new FilterListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_saved is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAVEDDETAILED: {
          if ("layout/fragment_saved_detailed_0".equals(tag)) {
            return new MapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_saved_detailed is invalid. Received: " + tag);
        }
        case  LAYOUT_SAVEDLISTITEM: {
          if ("layout/saved_list_item_0".equals(tag)) {
            return new SegmentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for saved_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEGMENTITEM: {
          if ("layout/segment_item_0".equals(tag)) {
            return new SegmentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for segment_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before any lookup, avoiding an index error on `views[0]`.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a registered layout only the first view's tag is checked. No binding is built, so this
    // method returns null or throws.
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
    // The null check is needed because a Java switch on a null String throws
    // `NullPointerException`.
    if (tag == null) {
      return 0;
    }
    // Each tag maps to exactly one layout id; for example "layout/segment_item_0" gives the
    // segment_item layout, and an unknown tag gives 0.
    switch (tag) {
      case "layout/activity_main_0": return R.layout.activity_main;
      case "layout/fragment_account_0": return R.layout.fragment_account;
      case "layout/fragment_filter_0": return R.layout.fragment_filter;
      case "layout/fragment_front_0": return R.layout.fragment_front;
      case "layout/fragment_front_map_0": return R.layout.fragment_front_map;
      case "layout/fragment_front_plain_0": return R.layout.fragment_front_plain;
      case "layout/fragment_saved_0": return R.layout.fragment_saved;
      case "layout/fragment_saved_detailed_0": return R.layout.fragment_saved_detailed;
      case "layout/saved_list_item_0": return R.layout.saved_list_item;
      case "layout/segment_item_0": return R.layout.segment_item;
      default: return 0;
    }
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Binding variable ids map as 0 to "_all", 1 to "item" and 2 to "viewModel"; any other id,
    // such as 3, gives null.
    return localId == 0 ? "_all" : localId == 1 ? "item" : localId == 2 ? "viewModel" : null;
  }
}
