/*
 * Builds a list dialog from its arguments: the title comes from "title", the rows come from
 * "items", and one button is labelled with the cancel string. Whatever action closes the dialog,
 * the result bundle carries the "additionalArgs" argument forward unchanged, so
 * ActionResultHandler can read it back.
 */
package app.dialogs;

import android.os.Bundle;

import java.util.List;

import androidx.core.os.BundleKt;
import app.dialog2.BaseDialog;
import app.ui.ext.ExtensionsKt;
import com.quanoria.android.apps.gps.tape.measure.R;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ListDialogFragment extends BaseDialog {
    public static final int VERSION = 0;

    @Override
    public final Bundle getResultBundle(BaseDialog.DialogAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        Object value = requireArguments().get("additionalArgs");
        // Unlike the title and items, additionalArgs may be of any type here. Only a null value
        // throws IllegalArgumentException.
        Object additionalArgs = value != null ? value : throwNull("additionalArgs");
        return BundleKt.bundleOf(new Pair("additionalArgs", additionalArgs));
    }

    @Override
    public final BaseDialog.DialogData getDialogData() {
        Object creator = BaseDialog.DialogData.CREATOR;
        Bundle data = requireArguments();
        Object titleValue = data.get("title");
        String str = (String) (titleValue instanceof String ? titleValue : throwNull("title"));
        String stringResource = ExtensionsKt.getStringResource(R.string.cancel, this);
        Bundle itemsData = requireArguments();
        Object itemsValue = itemsData.get("items");
        List items = (List) (itemsValue instanceof List ? itemsValue : throwNull("items"));
        return new BaseDialog.DialogData(str, null, null, stringResource, null, items, null, 429);
    }

    private static Object throwNull(String key) {
        throw new IllegalArgumentException("Bundle.getValue(" + key + ") returned null");
    }
}
