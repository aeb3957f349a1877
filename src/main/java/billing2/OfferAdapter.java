/*
 * Adapter that shows OfferView items by inflating billing_list_item through data binding and
 * wrapping each binding in an OfferViewHolder.
 */
package billing2;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.quanoria.android.apps.gps.tape.measure.R;

import app.offers.model.OfferView;
import app.ui.binding.ProductItemBinding;

import kotlin.jvm.internal.Intrinsics;

import ui.list.ItemListAdapter;
import ui.list.ItemViewHolder;

public final class OfferAdapter extends ItemListAdapter<OfferView> {
    @Override // ui.list.ItemListAdapter
    public final ItemViewHolder<OfferView> createItemViewHolder(LayoutInflater inflater, RecyclerView parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches item views itself; parent is
        // still passed so the layout params are resolved against it.
        ProductItemBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.billing_list_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(dataBinding, "inflate(...)");
        return new OfferViewHolder(dataBinding);
    }
}
