/*
 * Builds the rows for the recommended-app list. Each row inflates
 * recommendatation_recycler_view_item without attaching it, because the RecyclerView attaches rows
 * itself, and wraps it in an AppInfoViewHolder that binds an AppInfo.
 */
package app.recommendation;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quanoria.android.apps.gps.tape.measure.R;

import kotlin.jvm.internal.Intrinsics;

import ui.list.ItemViewHolder;

public final class AppInfoAdapter extends BaseAppInfoAdapter {

    @Override
    public final ItemViewHolder createItemViewHolder(LayoutInflater layoutInflater, RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter( recyclerView, "parent" );
        View inflate = layoutInflater.inflate( R.layout.recommendatation_recycler_view_item, recyclerView, false );
        Intrinsics.checkNotNull( inflate );
        return new AppInfoViewHolder( inflate );
    }
}
