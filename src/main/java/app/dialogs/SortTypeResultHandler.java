/*
 * Converts a sort dialog result into a SortType callback. Only the positive action does anything:
 * the bundle's "currentSelection" index is looked up in SortType.values(), and the matching
 * constant is passed on. Other actions do nothing.
 */
package app.dialogs;

import android.os.Bundle;

import app.dialog2.BaseDialog;
import app.measure.SortType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SortTypeResultHandler extends Lambda<Unit> implements Function2<BaseDialog.DialogAction, Bundle, Unit> {
    public final Function1<SortType, Unit> callback;

    public SortTypeResultHandler(Function1<? super SortType, Unit> callback) {
        super(2);
        this.callback = (Function1<SortType, Unit>) callback;
    }

    @Override
    public final Unit invoke(BaseDialog.DialogAction dialogAction, Bundle bundle) {
        BaseDialog.DialogAction action = dialogAction;
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        if (Intrinsics.areEqual(action, BaseDialog.DialogAction.PositiveAction.INSTANCE)) {
            Object value = bundle.get("currentSelection");
            // An absent or non-Integer selection throws IllegalArgumentException.
            Integer selection = (Integer) (value instanceof Integer ? value : throwNull("currentSelection"));
            // Index 2 gives the third declared constant. An index outside 0..values().length - 1
            // throws ArrayIndexOutOfBoundsException.
            SortType sortType = SortType.values()[selection.intValue()];
            this.callback.invoke(sortType);
        }
        return Unit.INSTANCE;
    }

    private static Object throwNull(String key) {
        throw new IllegalArgumentException("Bundle.getValue(" + key + ") returned null");
    }
}
