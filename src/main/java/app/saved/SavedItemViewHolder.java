/*
 * Holds one saved-measurement row. It binds the item to the data-binding layout, makes four value
 * fields copy their text on long press, and reports the more button as the row's item view.
 */
package app.saved;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.databinding.SegmentItemBinding;
import app.measure.util.ViewExtensionsKt;
import model.SavedMeasurementView;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ui.list.ItemViewHolder;

public final class SavedItemViewHolder extends ItemViewHolder<SavedMeasurementView> {
    public final Fragment fragment;
    public final SegmentItemBinding binding;

    @Override
    public final View[] getItemViews() {
        ImageButton moreButton = this.binding.mMoreButton;
        Intrinsics.checkNotNullExpressionValue(moreButton, "moreButton");
        return new View[]{moreButton};
    }

    @Override
    public final void bind(SavedMeasurementView data) {
        Intrinsics.checkNotNullParameter(data, "data");
        SegmentItemBinding binding = this.binding;
        binding.setViewModel(data);
        TextView[] textViews = new TextView[]{binding.mSegmentsValue, binding.mDisplacementValue, binding.mDateValue, binding.mNumberValue};
        List<TextView> textViewList = CollectionsKt.listOf(textViews);
        // Long-press copiers are reinstalled on every bind with the fragment as host, so a
        // recycled row acts on its current values.
        ViewExtensionsKt.setLongClickCopiers(this.fragment, textViewList, false);
        // Runs pending bindings at once, so the row shows the new item before the recycler
        // measures it.
        binding.executePendingBindings();
    }

    /**
     * Static helper, so the super constructor call can check the fragment and get the binding root
     * before the fields are assigned.
     */
    private static View rootOf(Fragment fragment, SegmentItemBinding binding) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    public SavedItemViewHolder(Fragment fragment, SegmentItemBinding binding) {
        super(rootOf(fragment, binding));
        this.fragment = fragment;
        this.binding = binding;
    }
}
