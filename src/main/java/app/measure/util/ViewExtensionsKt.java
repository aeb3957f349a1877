package app.measure.util;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import h2.g_2;

import ib.a_2;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ui.list.ItemListAdapter;

import y1.o_2;

public final class ViewExtensionsKt {

    /**
     * Navigates only when receiver.E() is true. Any exception during lookup or navigation is
     * swallowed, and the caller gets no signal.
     */
    public static final void navigateSafely(o_2 receiver, int id, Bundle arguments) {
        Object obj;
        Intrinsics.f(receiver, "<this>");
        Intrinsics.f(arguments, "arguments");

        try {
            boolean ready = receiver.E();
            obj = null;
            g_2 navController;
            if (ready) {
                navController = a_2.o(receiver);
            } else {
                navController = null;
            }
            if (navController != null) {
                navController.f(id, arguments, null);
                obj = Unit.INSTANCE;
            }
        } catch (Throwable th) {
            obj = ResultKt.createFailure(th);
        }
        boolean isFailure = obj instanceof Result.Failure;
    }

    public static final void setupRecycler(RecyclerView receiver, ItemListAdapter adapter) {
        // Non-fixed size lets the list re-measure when its contents change.
        receiver.setHasFixedSize(false);
        receiver.getContext();
        // 1 is RecyclerView.VERTICAL.
        receiver.setLayoutManager(new LinearLayoutManager(1));
        receiver.i(new androidx.recyclerview.widget.m_2(receiver.getContext()));
        receiver.setAdapter(adapter);
    }

    /**
     * Each TextView gets its own LongClickCopier sharing one list, so with joinValues a press on
     * any of them copies them all.
     */
    public static final void setLongClickCopiers(o_2 receiver, List<? extends TextView> textViews, boolean joinValues) {
        Intrinsics.f(receiver, "<this>");
        for (TextView textView : textViews) {
            textView.setOnLongClickListener(new LongClickCopier(joinValues, textViews, textView, receiver));
        }
    }
}
