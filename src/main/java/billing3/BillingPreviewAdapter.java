/*
 * Recycler adapter for a billing preview list whose items are Integer values, each shown by a
 * PlanViewHolder. The row layout is inflated through data binding.
 */
package billing3;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CheckItemBinding;

import com.quanoria.android.apps.gps.tape.measure.R;

import kotlin.jvm.internal.Intrinsics;

import ui.list.ItemListAdapter;
import ui.list.ItemViewHolder;

public final class BillingPreviewAdapter extends ItemListAdapter<Integer>
{

   @Override
   public final ItemViewHolder<Integer> createItemViewHolder(LayoutInflater inflater, RecyclerView parent)
   {
      // Only parent is checked; a null inflater would fail inside the inflate call instead.
      Intrinsics.checkNotNullParameter(parent, "parent");

      // attachToParent is false because the RecyclerView adds the row itself; a view that already
      // has a parent would be rejected when it does.
      CheckItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.billing_preview_list_item, parent, false);

      Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

      return new PlanViewHolder(binding);
   }
}
