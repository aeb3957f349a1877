/*
 * Records the row tapped in SortDialog's single-choice list by writing its index under
 * "currentSelection" into that dialog's arguments. This is the same key SortDialog reads to decide
 * which row is checked.
 */
package app.dialogs;

import android.content.DialogInterface;

import androidx.core.os.BundleKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class SelectionClickListener implements DialogInterface.OnClickListener {
    public final SortDialog sortDialog;

    public SelectionClickListener(SortDialog sortDialog) {
        this.sortDialog = sortDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int version = SortDialog.VERSION;
        SortDialog fragment = this.sortDialog;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.requireArguments().putAll(BundleKt.bundleOf(new Pair("currentSelection", Integer.valueOf(which))));
    }
}
