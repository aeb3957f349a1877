/*
 * Creates the saved list's row holders: each row inflates the segment item layout and is wrapped
 * in a holder tied to the owning fragment.
 */
package app.saved;

import android.view.LayoutInflater;

import androidx.databinding.DataBinderMapperImpl;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SegmentItemBinding;
import model.SavedMeasurementView;

import com.quanoria.android.apps.gps.tape.measure.R;

import kotlin.jvm.internal.Intrinsics;

import ui.list.ItemViewHolder;

public final class SavedListAdapter extends BaseSavedAdapter {
    public final Fragment fragment;

    @Override
    public final ItemViewHolder<SavedMeasurementView> createItemViewHolder(LayoutInflater inflater, RecyclerView parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because the recycler view adds the row itself.
        SegmentItemBinding binding = SegmentItemBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new SavedItemViewHolder(this.fragment, binding);
    }

    public SavedListAdapter(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }
}
