package app.saved;

import android.view.LayoutInflater;

import androidx.databinding.DataBinderMapperImpl;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SegmentItemBinding;
import app.model.SavedMeasurementView;

import com.quanoria.android.apps.gps.tape.measure.R;

import kotlin.jvm.internal.Intrinsics;

import ui.list.ItemViewHolder;

/**
 * Adapter for saved measurements; each row holder keeps the fragment so binding can apply its text
 * style.
 */
public final class SavedListAdapter extends BaseSavedAdapter {
    public final Fragment fragment;

    @Override
    public final ItemViewHolder<SavedMeasurementView> createItemViewHolder(LayoutInflater inflater, RecyclerView parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Static reads left over from the inlined binding inflate.
        int ignoredValue = SegmentItemBinding.d0;
        DataBinderMapperImpl ignoredMapper = m1.d_2.a;
        // A fresh binding is inflated for every holder, so no two rows share views.
        SegmentItemBinding binding = (SegmentItemBinding) m1.f_2.z(inflater, R.layout.saved_list_item, parent, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        // The same fragment instance is passed to every holder this adapter creates.
        return new SavedItemViewHolder(this.fragment, binding);
    }

    public SavedListAdapter(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }
}
