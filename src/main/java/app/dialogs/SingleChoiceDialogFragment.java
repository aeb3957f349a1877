/*
 * Shows a list dialog built from its "title" and "items" arguments, with a cancel-labelled button,
 * and reports the chosen item as text. getResultBundle looks up the selected position in the
 * "items" string list and stores the matching string under "selectedValue", the key
 * StringResultHandler reads. For any action other than an item selection, that value is null.
 */
package app.dialogs;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import androidx.core.os.BundleKt;
import app.dialog2.BaseDialog;
import app.ui.ext.ExtensionsKt;
import com.quanoria.android.apps.gps.tape.measure.R;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SingleChoiceDialogFragment extends BaseDialog {
    public static final int VERSION = 0;

    @Override
    public final Bundle getResultBundle(BaseDialog.DialogAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        String str = null;
        BaseDialog.DialogAction.ItemSelected itemSelectedAction = action instanceof BaseDialog.DialogAction.ItemSelected ? (BaseDialog.DialogAction.ItemSelected) action : null;
        if (itemSelectedAction != null) {
            // getArguments is used here, not requireArguments, so absent arguments or an absent
            // items list give a null selection rather than an exception.
            Bundle arguments = getArguments();
            ArrayList<String> stringArrayList = arguments != null ? arguments.getStringArrayList("items") : null;
            if (stringArrayList != null) {
                // With items [a, b, c], the last index is 2, so position 1 gives b and position 3
                // gives null.
                int position = itemSelectedAction.getItemPosition();
                // null when the position lies outside the list
                str = (position >= 0 && position <= CollectionsKt.getLastIndex(stringArrayList)) ? stringArrayList.get(position) : null;
            }
        }
        return BundleKt.bundleOf(new Pair("selectedValue", str));
    }

    @Override
    public final BaseDialog.DialogData getDialogData() {
        Object creator = BaseDialog.DialogData.CREATOR;
        Bundle data = requireArguments();
        Object titleValue = data.get("title");
        // getDialogData, unlike getResultBundle, throws IllegalArgumentException when the title or
        // items argument is missing or of the wrong type.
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
