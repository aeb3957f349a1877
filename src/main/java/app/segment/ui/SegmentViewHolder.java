package app.segment.ui;

import android.view.View;
import android.widget.TextView;

import app.databinding.SegmentDetailBinding;

import app.files.SettingsStore;

import ih.u_2;

import ui.list.ItemViewHolder;

import model.EndLocationState;

import util.CopyUtils;

import y1.o_2;

public final class SegmentViewHolder extends
    ItemViewHolder<EndLocationState> {

  public final o_2 fragment;
  public final SettingsStore localStorage;
  public final SegmentDetailBinding binding;

  public SegmentViewHolder(o_2 fragment,
      SettingsStore localStorage,
      SegmentDetailBinding binding) {
    super(binding.getRoot());
    this.fragment = fragment;
    this.localStorage = localStorage;
    this.binding = binding;
  }

  @Override
  public View[] getItemViews() {
    return new View[] { binding.removeButton, binding.zoomButton };
  }

  @Override
  public void bind(EndLocationState segment) {
    binding.setViewModel(segment);
    // Both coordinate pairs get copiers according to the calibration setting, read fresh on every
    // bind.
    CopyUtils.setLongClickCopiers(fragment, u_2.y(new TextView[] {
        binding.mEndLatText, binding.mEndLngText }),
        localStorage.isCalibrated());
    CopyUtils.setLongClickCopiers(fragment, u_2.y(new TextView[] {
        binding.mStartLatText, binding.mStartLngText }),
        localStorage.isCalibrated());
    // Displacement and date copiers always pass false, whatever the calibration setting.
    CopyUtils.setLongClickCopiers(fragment, u_2.y(new TextView[] {
        binding.mDisplacementText, binding.mDateText }),
        false);
    // Applies bindings now so a recycled view never shows the previous segment's values until the
    // next frame.
    binding.executePendingBindings();
  }
}
