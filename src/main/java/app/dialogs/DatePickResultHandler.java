/*
 * Turns a date picker result into a callback that receives a kotlinx LocalDate. It ignores the
 * dialog action and checks only the bundle's "okClick" flag. When that flag is TRUE, it reads
 * "year", "month" (a java.time Month) and "dayOfMonth", builds a java.time LocalDate, wraps it in
 * the kotlinx type and hands it to the callback. These are the same keys that
 * DatePickerFragment.onDateSet writes.
 */
package app.dialogs;

import android.os.Bundle;

import app.dialog2.BaseDialog;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.Month;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DatePickResultHandler extends Lambda<Unit> implements Function2<BaseDialog.DialogAction, Bundle, Unit> {
    public final Function1<kotlinx.datetime.LocalDate, Unit> callback;

    public DatePickResultHandler(Function1<? super kotlinx.datetime.LocalDate, Unit> callback) {
        super(2);
        this.callback = (Function1<kotlinx.datetime.LocalDate, Unit>) callback;
    }

    @Override
    public final Unit invoke(BaseDialog.DialogAction dialogAction, Bundle bundle) {
        Intrinsics.checkNotNullParameter(dialogAction, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Object okClick = bundle.get("okClick");
        // A missing or non-Boolean okClick counts as not TRUE, so the callback is skipped.
        if (Intrinsics.areEqual((Boolean) (okClick instanceof Boolean ? okClick : null), Boolean.TRUE)) {
            kotlinx.datetime.LocalDate.Companion companion = kotlinx.datetime.LocalDate.Companion;
            Object yearValue = bundle.get("year");
            // Each required key that is absent or of the wrong type throws
            // IllegalArgumentException through throwNull.
            Integer year = (Integer) (yearValue instanceof Integer ? yearValue : throwNull("year"));
            Object monthValue = bundle.get("month");
            Month month = (Month) (monthValue instanceof Month ? monthValue : throwNull("month"));
            Object dayValue = bundle.get("dayOfMonth");
            Integer dayOfMonth = (Integer) (dayValue instanceof Integer ? dayValue : throwNull("dayOfMonth"));
            LocalDate date;
            // An impossible combination such as February with day 30 makes LocalDate.of throw
            // DateTimeException, which is rethrown as IllegalArgumentException.
            try {
                date = LocalDate.of(year.intValue(), month.getValue(), dayOfMonth.intValue());
            } catch (DateTimeException e) {
                throw new IllegalArgumentException(e);
            }
            Intrinsics.checkNotNull(date);
            kotlinx.datetime.LocalDate pickedDate = new kotlinx.datetime.LocalDate(date);
            this.callback.invoke(pickedDate);
        }
        return Unit.INSTANCE;
    }

    private static Object throwNull(String key) {
        throw new IllegalArgumentException("Bundle.getValue(" + key + ") returned null");
    }
}
