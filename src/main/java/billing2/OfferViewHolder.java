/*
 * Holds the data binding for one offer row and copies an OfferView's four strings into it.
 */
package billing2;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.offers.model.OfferView;
import app.ui.binding.ProductItemBinding;

import kotlin.jvm.internal.Intrinsics;

import ui.list.ItemViewHolder;

public final class OfferViewHolder extends ItemViewHolder<OfferView> {

    public final ProductItemBinding binding;

    public OfferViewHolder(ProductItemBinding productItemBinding) {
        super(productItemBinding.getRoot());
        Intrinsics.checkNotNullExpressionValue(productItemBinding.getRoot(), "getRoot(...)");
        this.binding = productItemBinding;
    }

    @Override // ui.list.ItemViewHolder
    public final View[] getItemViews() {
        MaterialButton actionButton = this.binding.actionButton;
        Intrinsics.checkNotNullExpressionValue(actionButton, "actionButton");
        return new View[]{actionButton};
    }

    @Override // ui.list.ItemViewHolder
    public final void bind(OfferView data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.binding.actionButton.setText(data.status);
        this.binding.productTitle.setText(data.title);
        this.binding.productDescription.setText(data.description);
        this.binding.productPrize.setText(data.prize);
    }
}
