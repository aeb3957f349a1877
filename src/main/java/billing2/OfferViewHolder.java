package billing2;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.offers.model.OfferView;
import app.ui.binding.ProductItemBinding;

import ih.i_2;

import ui.list.ItemViewHolder;

/**
 * One offer row: status on the action button, plus title, description and prize.
 */
public final class OfferViewHolder extends ItemViewHolder<OfferView> {

    public final ProductItemBinding binding;

    public OfferViewHolder(ProductItemBinding productItemBinding) {
        super(productItemBinding.J);
        i_2.e(productItemBinding.J, "getRoot(...)");
        this.binding = productItemBinding;
    }

    @Override // ui.list.ItemViewHolder
    public final View[] getItemViews() {
        MaterialButton actionButton = this.binding.actionButton;
        i_2.e(actionButton, "actionButton");
        return new View[]{actionButton};
    }

    @Override // ui.list.ItemViewHolder
    public final void bind(OfferView data) {
        i_2.f(data, "data");
        // The button label is the offer status, so its wording follows the status rather than
        // staying fixed.
        this.binding.actionButton.setText(data.status);
        this.binding.productTitle.setText(data.title);
        this.binding.productDescription.setText(data.description);
        this.binding.productPrize.setText(data.prize);
    }
}
