/*
 * Abstract data binding holder for a check item layout that exposes its description text view and
 * root layout. It passes zero observed fields to the base, so nothing is watched for changes.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.ViewDataBinding;

public abstract class CheckItemBinding extends ViewDataBinding {
  public static final int NONE = 0;

  public final MaterialTextView description;

  public final ConstraintLayout rootLayout;

  public CheckItemBinding(Object _bindingComponent, View _root,
                             MaterialTextView description, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, 0);
    this.description = description;
    this.rootLayout = rootLayout;
  }
}
