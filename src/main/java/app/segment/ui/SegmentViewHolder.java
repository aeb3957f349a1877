/*
 * Fills one segment row from an EndLocationState. bind sets the state as the view model, attaches
 * long-press copy handlers to the end, start and displacement/date text pairs, and then flushes
 * the binding. The coordinate pairs get the settings store's calibration flag, read again on each
 * bind, while displacement and date always get false.
 */
package app.segment.ui;

import android.view.View;
import android.widget.TextView;

import app.databinding.SegmentDetailBinding;

import app.files.SettingsStore;

import java.util.Arrays;

import ui.list.ItemViewHolder;

import model.EndLocationState;

import app.measure.util.ViewExtensionsKt;

import androidx.fragment.app.Fragment;

public final class SegmentViewHolder extends
    ItemViewHolder<EndLocationState> {

  public final Fragment fragment;
  public final SettingsStore localStorage;
  public final SegmentDetailBinding binding;

  public SegmentViewHolder(Fragment fragment,
      SettingsStore localStorage,
      SegmentDetailBinding binding) {
    super(binding.getRoot());
    this.fragment = fragment;
    this.localStorage = localStorage;
    this.binding = binding;
  }

  @Override
  public View[] getItemViews() {
    // Only the remove and zoom buttons are reported as item views.
    return new View[] { binding.mRemoveButton, binding.mZoomButton };
  }

  @Override
  public void bind(EndLocationState segment) {
    binding.setViewModel(segment);
    ViewExtensionsKt.setLongClickCopiers(fragment, Arrays.asList(new TextView[] {
        binding.mEndLatText, binding.mEndLngText }),
        localStorage.isCalibrated());
    ViewExtensionsKt.setLongClickCopiers(fragment, Arrays.asList(new TextView[] {
        binding.mStartLatText, binding.mStartLngText }),
        localStorage.isCalibrated());
    ViewExtensionsKt.setLongClickCopiers(fragment, Arrays.asList(new TextView[] {
        binding.mDisplacementText, binding.mDateText }),
        false);
    // Runs pending bindings now, so a recycled row shows this segment at once rather than one
    // frame later.
    binding.executePendingBindings();
  }
}
