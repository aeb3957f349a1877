/*
 * Long-click handler that copies text to the system clipboard, logs a "CopyDataClick" event and
 * shows a message dialog with the copied text. Depending on joinValues it copies either the
 * clicked TextView alone or every TextView in the shared list.
 * ViewExtensionsKt.setLongClickCopiers creates one handler per view.
 */
package app.measure.util;

import app.firebase.FirebaseManager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quanoria.android.apps.gps.tape.measure.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.dialog2.MessageDialogFragment;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import kotlin.collections.CollectionsKt;

public final class LongClickCopier implements View.OnLongClickListener {
    public final boolean $joinValues;
    public final List $textViews;
    public final TextView $textView;
    public final Fragment $this_createLongClickCopiers;

    public LongClickCopier(boolean joinValues, List textViews, TextView textView, Fragment name) {
        this.$joinValues = joinValues;
        this.$textViews = textViews;
        this.$textView = textView;
        this.$this_createLongClickCopiers = name;
    }

    @Override
    public final boolean onLongClick(View view) {
        String value;
        if (this.$joinValues) {
            // Joins every view's text with a comma and no limit, so views reading "12" and "34"
            // copy as "12,34" whichever one was pressed.
            value = CollectionsKt.joinToString(this.$textViews, ",", "", "", -1, "...", TextExtractor.INSTANCE);
        } else {
            value = this.$textView.getText().toString();
        }
        Context context = view.getContext();
        Intrinsics.checkNotNull(context);
        Object service = ContextCompat.getSystemService(context, ClipboardManager.class);

        // A missing ClipboardManager throws IllegalArgumentException from the click handler
        // instead of skipping the copy.
        if (service == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        ((ClipboardManager) service).setPrimaryClip(ClipData.newPlainText(context.getString(R.string.appNameMapArea), value));
        FirebaseManager.defaults.getClass();
        FirebaseManager.EventLogger.logSimpleEvent(FirebaseManager.DefaultHolder.manager, "CopyDataClick");
        String s = context.getString(R.string.dataCopied);
        Intrinsics.checkNotNullExpressionValue(s, "getString(...)");

        Intrinsics.checkNotNullParameter(value, "description");
        int dialogId = MessageDialogFragment.defaultId;
        // The dialog is shown on the fragment captured at creation, with the dataCopied string and
        // the copied value. Returning true consumes the long click.
        MessageDialogFragment.MessageController.show(this.$this_createLongClickCopiers, "CopyDataDialog", s, value);
        return true;
    }
}
