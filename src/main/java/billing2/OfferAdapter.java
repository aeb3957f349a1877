package billing2;

import android.view.LayoutInflater;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

import com.quanoria.android.apps.gps.tape.measure.R;

import app.offers.model.OfferView;
import app.ui.binding.ProductItemBinding;

import ih.i_2;

import ui.list.ItemListAdapter;
import ui.list.ItemViewHolder;

/**
 * Shows OfferView items in rows inflated from billing_list_item.
 */
public final class OfferAdapter extends ItemListAdapter<OfferView> {
    @Override // ui.list.ItemListAdapter
    public final ItemViewHolder<OfferView> createItemViewHolder(LayoutInflater inflater, RecyclerView parent) {
        i_2.f(parent, "parent");
        int bindingId = ProductItemBinding.bindingId;
        DataBinderMapperImpl mapper = m1.d_2.a;
        // The row is inflated against parent without being attached. The list adds it when the
        // holder is used.
        ProductItemBinding dataBinding = (ProductItemBinding) m1.f_2.z(inflater, R.layout.billing_list_item, parent, false, null);
        i_2.e(dataBinding, "inflate(...)");
        return new OfferViewHolder(dataBinding);
    }
}
