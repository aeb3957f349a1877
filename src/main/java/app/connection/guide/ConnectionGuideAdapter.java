/*
 * Adapter for LocationProblemView rows that inflates the gps_connection_guide_item layout for each
 * row and wraps it in FixStatusBindingImpl. It then hands the binding to
 * ConnectionGuideViewHolder, which does the per-row binding.
 */
package app.connection.guide;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.model.LocationProblemView;

import app.ui.binding2.FixStatusBinding;
import app.ui.binding2.FixStatusBindingImpl;

import com.quanoria.android.apps.gps.tape.measure.R;

import kotlin.jvm.internal.Intrinsics;

import ui.list.ItemListAdapter;
import ui.list.ItemViewHolder;

public final class ConnectionGuideAdapter extends ItemListAdapter<LocationProblemView> {
    @Override
    public final ItemViewHolder createItemViewHolder(LayoutInflater inflater, RecyclerView parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false because the RecyclerView attaches the row view itself.
        FixStatusBinding binding = new FixStatusBindingImpl(null, inflater.inflate(R.layout.gps_connection_guide_item, parent, false));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ConnectionGuideViewHolder(binding);
    }
}
