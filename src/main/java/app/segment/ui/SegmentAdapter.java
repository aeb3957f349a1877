/*
 * Supplies the concrete adapter for segment lists. Each new row inflates the segment_item layout
 * through data binding and wraps it in a SegmentViewHolder that shares this adapter's fragment and
 * settings store.
 */
package app.segment.ui;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.quanoria.android.apps.gps.tape.measure.R;

import app.files.SettingsStore;

import ui.list.ItemViewHolder;

import model.EndLocationState;

import androidx.fragment.app.Fragment;

/**
 * A basic adapter using {@code SegmentDetailBinding} to bind {@link
 * EndLocationState}
 * lists to {@link androidx.recyclerview.widget.RecyclerView} item views.
 */
public final class SegmentAdapter extends SegmentListAdapter {
  public final Fragment fragment;
  public final SettingsStore localStorage;

  public SegmentAdapter(Fragment fragment,
      SettingsStore localStorage) {
    this.fragment = fragment;
    this.localStorage = localStorage;
  }

  @Override
  public ItemViewHolder<EndLocationState> createItemViewHolder(
      LayoutInflater inflater, RecyclerView parent) {
    // The false leaves the inflated row unattached, because RecyclerView attaches item views
    // itself, and the null uses the default binding component.
    return new SegmentViewHolder(fragment, localStorage,
        DataBindingUtil.inflate(inflater, R.layout.segment_item, parent, false, null));
  }
}
