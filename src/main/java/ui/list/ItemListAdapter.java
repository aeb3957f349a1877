/*
 * Base RecyclerView adapter over a private copy of a list. Subclasses create the view holders, and
 * the adapter registers itself as click listener on each holder's item views. It tags each view
 * with its bound position, and onClick maps that position back to the current item before calling
 * itemClickListener. setItems replaces the copy and redraws everything.
 */
package ui.list;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;


public abstract class ItemListAdapter<T> extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Optional; while null, clicks are swallowed.
     */
    public Function2<? super View, ? super T, Unit> itemClickListener;
    /**
     * Starts empty, so the count is 0 until setItems is called.
     */
    private List<? extends T> items = CollectionsKt.emptyList();

    public final List<? extends T> getItems() {
        return this.items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder<T> itemViewHolder = (ItemViewHolder<T>)viewHolder;
        T t = (T)this.items.get(i);
        for (View view : itemViewHolder.getItemViews()) {
            // Set in onCreateViewHolder; a holder that did not come from there throws
            // UninitializedPropertyAccessException.
            final View.OnClickListener onclickListener = itemViewHolder.clickListener;
            if (onclickListener != null) {
                view.setOnClickListener(onclickListener);
                // The position is read back in onClick
                view.setTag(Integer.valueOf(i));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("onClickListener");
                throw null;
            }
        }
        itemViewHolder.bind(t);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        final LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
        Intrinsics.checkNotNullExpressionValue(from, "from(...)");
        final ItemViewHolder<T> itemViewHolder = (ItemViewHolder<T>)this.createItemViewHolder(from, (RecyclerView) recyclerView);
        itemViewHolder.clickListener = this;
        return itemViewHolder;
    }

    public abstract ItemViewHolder createItemViewHolder(LayoutInflater layoutInflater, RecyclerView recyclerView);

    @SuppressLint("NotifyDataSetChanged")
    public final void setItems(final List<? extends T> collection) {
        Intrinsics.checkNotNullParameter(collection, "list");
        // The list is copied, so later changes to the caller's list have no effect until setItems
        // runs again.
        this.items = CollectionsKt.toList(collection);
        // Rebinds every row, which also refreshes the position tags that onClick relies on.
        this.notifyDataSetChanged();
    }

    @Override
    public final void onClick(final View view) {
        final Object tag = (view != null) ? view.getTag() : null;
        if (!(tag instanceof Integer)) {
            // Views without an Integer tag are ignored.
            return;
        }
        final int intValue = (Integer)tag;
        final List<? extends T> list = this.items;
        Intrinsics.checkNotNullParameter(list, "<this>");
        T item;
        // A stale position outside the current list yields no item and no callback, such as tag 5
        // when only 3 items remain (last index 2).
        if (intValue >= 0 && intValue <= CollectionsKt.getLastIndex(list)) {
            item = list.get(intValue);
        }
        else {
            item = null;
        }
        // A null element is treated the same as a missing one.
        if (item != null) {
            final Function2<? super View, ? super T, Unit> itemClickListener = this.itemClickListener;
            if (itemClickListener != null) {
                itemClickListener.invoke(view, item);
            }
        }
    }
}
