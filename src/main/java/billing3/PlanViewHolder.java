/*
 * Row holder for the billing preview list that shows each Integer item as text looked up as a
 * string resource.
 */
package billing3;

import android.view.View;

import app.ui.binding.CheckItemBinding;

import kotlin.jvm.internal.Intrinsics;

import ui.list.ItemViewHolder;

public final class PlanViewHolder extends ItemViewHolder<Integer>
{
   public final CheckItemBinding binding;

   public PlanViewHolder(CheckItemBinding binding)
   {
      super(binding.getRoot());

      Intrinsics.checkNotNullExpressionValue(binding.getRoot(), "getRoot(...)");

      this.binding = binding;
   }

   @Override
   public final View[] getItemViews()
   {
      // Returns an empty array, so this holder reports no child views to the base class.
      return new View[0];
   }

   @Override
   public final void bind(Integer item)
   {
      // The item is used as a string resource id; a null item would fail on unboxing.
      int res = item.intValue();

      this.binding.description.setText(this.binding.getRoot().getContext().getString(res));
   }
}
