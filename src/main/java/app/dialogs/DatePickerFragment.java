/*
 * Shows the platform DatePickerDialog and records the picked date in its own arguments bundle.
 * createDialog reads the initial "year", "month" and "dayOfMonth" from the arguments and turns the
 * java.time Month back into the picker's zero-based month. onDateSet writes the chosen values back
 * under the same keys, together with "okClick" = TRUE, which DatePickResultHandler reads. The
 * arguments must therefore hold all three keys before the dialog is created.
 */
package app.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.core.os.BundleKt;
import app.dialog2.BaseDialog;
import java.time.Month;
import kotlin.Pair;

public final class DatePickerFragment extends BaseDialog implements DatePickerDialog.OnDateSetListener {
    public static final int VERSION = 0;

    static {
        new Defaults();
    }

    @Override
    public final void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
        Pair[] pairArr = new Pair[4];
        pairArr[0] = new Pair("year", Integer.valueOf(year));
        // DatePicker months are zero-based
        int monthNumber = monthOfYear + 1;
        // Picker month 11 becomes 12 and passes this check. Any picker month outside 0..11 fails
        // it.
        if (!(1 <= monthNumber && monthNumber < 13)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        pairArr[1] = new Pair("month", Month.of(monthNumber));
        pairArr[2] = new Pair("dayOfMonth", Integer.valueOf(dayOfMonth));
        pairArr[3] = new Pair("okClick", Boolean.TRUE);
        Bundle bundle = BundleKt.bundleOf(pairArr);
        // Merging keeps the other entries and overwrites the initial date, so a later createDialog
        // starts from the picked date.
        requireArguments().putAll(bundle);
    }

    @Override
    public final Dialog createDialog(androidx.fragment.app.FragmentActivity activity) {
        Object yearValue = requireArguments().get("year");
        Integer year = (Integer) (yearValue instanceof Integer ? yearValue : throwNull("year"));
        Object monthValue = requireArguments().get("month");
        Month month = (Month) (monthValue instanceof Month ? monthValue : throwNull("month"));
        // Month.MARCH has value 3, so the picker receives index 2.
        int monthIndex = month.getValue() - 1;
        Object dayValue = requireArguments().get("dayOfMonth");
        Integer dayOfMonth = (Integer) (dayValue instanceof Integer ? dayValue : throwNull("dayOfMonth"));
        return new DatePickerDialog(activity, this, year.intValue(), monthIndex, dayOfMonth.intValue());
    }

    @Override
    public final BaseDialog.DialogData getDialogData() {
        return new BaseDialog.DialogData(null, null, null, null, null, (java.util.List<String>) null, null, 511);
    }

    private static Object throwNull(String key) {
        throw new IllegalArgumentException("Bundle.getValue(" + key + ") returned null");
    }

    public static final class Defaults {
    }
}
