/*
 * Shows a single-choice dialog that lists every SortType, with the sortType string as its title
 * and OK and cancel buttons. createBuilder turns each SortType into a localized label through the
 * ValueFormatter, which it casts to UnitFormatter to reach its context. It checks the row whose
 * index is stored under "currentSelection" in the arguments. Taps go to SelectionClickListener,
 * which overwrites that argument, so the stored value stays a position in SortType.values().
 */
package app.dialogs;

import android.os.Bundle;

import java.util.ArrayList;

import app.dialog2.BaseDialog;
import app.measure.SortType;
import app.measure2.UnitFormatter;
import app.measure2.ValueFormatter;
import app.ui.ext.ExtensionsKt;
import com.quanoria.android.apps.gps.tape.measure.R;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class SortDialog extends Hilt_SortDialog {
    public static final int VERSION = 0;
    /**
     * Must be assigned before createBuilder runs. A null value makes it throw Kotlin's
     * UninitializedPropertyAccessException.
     */
    public ValueFormatter dataFormatter;

    @Override
    public final com.google.android.material.dialog.MaterialAlertDialogBuilder createBuilder(androidx.fragment.app.FragmentActivity activity) {
        SortType[] values = SortType.values();
        ArrayList arrayList = new ArrayList(values.length);
        int length = values.length;
        for (int i = 0; i < length; i++) {
            SortType sortType = values[i];
            ValueFormatter valueFormatter = this.dataFormatter;
            if (valueFormatter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dataFormatter");
                throw null;
            }
            // The cast assumes the formatter is a UnitFormatter. Any other implementation fails
            // with ClassCastException.
            UnitFormatter unitFormatter = (UnitFormatter) valueFormatter;
            Intrinsics.checkNotNullParameter(sortType, "sortType");
            int stringRes;
            // Labels follow declaration order: ordinal 0 takes R.string.aToZ and ordinal 5 takes
            // R.string.biggest. Any further constant reaches the default branch and throws
            // NoWhenBranchMatchedException.
            switch (sortType.ordinal()) {
                case 0:
                    stringRes = R.string.aToZ;
                    break;
                case 1:
                    stringRes = R.string.zToA;
                    break;
                case 2:
                    stringRes = R.string.mostRecent;
                    break;
                case 3:
                    stringRes = R.string.oldest;
                    break;
                case 4:
                    stringRes = R.string.smallest;
                    break;
                case 5:
                    stringRes = R.string.biggest;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            String string = unitFormatter.context.getString(stringRes);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            arrayList.add(string);
        }

        String[] charSequenceArr = (String[]) arrayList.toArray(new String[0]);
        Bundle data = requireArguments();
        Object value = data.get("currentSelection");
        // A missing or non-Integer currentSelection throws IllegalArgumentException, so it must be
        // set in the arguments before the dialog is built.
        Integer selectionValue = (Integer) (value instanceof Integer ? value : throwNull("currentSelection"));
        int selection = selectionValue.intValue();
        com.google.android.material.dialog.MaterialAlertDialogBuilder dialogBuilder = super.createBuilder(activity);
        // Row positions equal SortType ordinals, so the checked row is the stored index, and each
        // tap is written back by SelectionClickListener.
        dialogBuilder.setSingleChoiceItems((CharSequence[]) charSequenceArr, selection, new SelectionClickListener(this));
        return dialogBuilder;
    }

    @Override
    public final BaseDialog.DialogData getDialogData() {
        return new BaseDialog.DialogData(ExtensionsKt.getStringResource(R.string.sortType, this), null, ExtensionsKt.getStringResource(R.string.ok, this), ExtensionsKt.getStringResource(R.string.cancel, this), null, (java.util.List<String>) null, null, 485);
    }

    private static Object throwNull(String key) {
        throw new IllegalArgumentException("Bundle.getValue(" + key + ") returned null");
    }
}
