/*
 * Base holder: subclasses bind an item and name the views that take clicks, and the adapter fills
 * clickListener when it creates the holder.
 */
package ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewHolder<T> extends RecyclerView.ViewHolder {

    public View.OnClickListener clickListener;

    public abstract void bind(T t);

    public abstract View[] getItemViews();

    protected ItemViewHolder(View itemView) {
        super(itemView);
    }
}
