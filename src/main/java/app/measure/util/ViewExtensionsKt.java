/*
 * View helpers for fragments and lists: guarded navigation, a standard vertical RecyclerView
 * setup, and LongClickCopier listeners for a group of TextViews.
 */
package app.measure.util;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DividerItemDecoration;

import androidx.fragment.app.Fragment;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ui.list.ItemListAdapter;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

public final class ViewExtensionsKt {

    /**
     * Navigates only while the fragment is added, and a detached fragment skips navigation. Any
     * exception from finding the NavController or navigating is caught and dropped, so the caller
     * gets no sign of success or failure.
     */
    public static final void navigateSafely(Fragment receiver, int id, Bundle arguments) {
        Object obj;
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(arguments, "arguments");

        try {
            boolean ready = receiver.isAdded();
            obj = null;
            NavController navController;
            if (ready) {
                navController = NavHostFragment.findNavController(receiver);
            } else {
                navController = null;
            }
            if (navController != null) {
                navController.navigate(id, arguments, null);
                obj = Unit.INSTANCE;
            }
        } catch (Throwable th) {
            obj = ResultKt.createFailure(th);
        }
        boolean isFailure = obj instanceof Result.Failure;
    }

    /**
     * Gives the list a vertical LinearLayoutManager, a vertical divider between rows and the
     * adapter. setHasFixedSize(false) lets the list's own size change with its content.
     */
    public static final void setupRecycler(RecyclerView receiver, ItemListAdapter adapter) {
        receiver.setHasFixedSize(false);
        receiver.getContext();
        receiver.setLayoutManager(new LinearLayoutManager(receiver.getContext(), RecyclerView.VERTICAL, false));
        receiver.addItemDecoration(new DividerItemDecoration(receiver.getContext(), RecyclerView.VERTICAL));
        receiver.setAdapter(adapter);
    }

    public static final void setLongClickCopiers(Fragment receiver, List<? extends TextView> textViews, boolean joinValues) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        // Each view gets its own LongClickCopier sharing the same list, so with joinValues true a
        // long press on any view copies all of them. An empty list attaches nothing.
        for (TextView textView : textViews) {
            textView.setOnLongClickListener(new LongClickCopier(joinValues, textViews, textView, receiver));
        }
    }
}
