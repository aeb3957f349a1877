/*
 * Abstract binding for a product list item that exposes the row's title, description and price
 * text views, its action button and its root layout. It passes zero observed fields to the base
 * class and declares no variable setter, so the caller fills the views directly.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProductItemBinding extends ViewDataBinding {
  public static final int NONE = 0;

  public final MaterialButton actionButton;

  public final MaterialTextView productDescription;

  public final MaterialTextView productPrize;

  public final MaterialTextView productTitle;

  public final ConstraintLayout rootLayout;

  public ProductItemBinding(Object _bindingComponent, View _root,
                               MaterialButton actionButton, MaterialTextView productDescription,
                               MaterialTextView productPrize, MaterialTextView productTitle,
                               ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.productDescription = productDescription;
    this.productPrize = productPrize;
    this.productTitle = productTitle;
    this.rootLayout = rootLayout;
  }
}
