/*
 * Adapts a dialog result into a two-argument callback that takes an item position and a bundle.
 * When the dialog reports an item selection, it reads the nested "additionalArgs" bundle from the
 * result and passes it to the callback with the position. Every other action is ignored.
 */
package app.dialogs;

import android.os.Bundle;

import app.dialog.ExportListener;
import app.dialog2.BaseDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionResultHandler extends Lambda<Unit> implements Function2<BaseDialog.DialogAction, Bundle, Unit> {
    public final Function2<Integer, Bundle, Unit> callback;

    public ActionResultHandler(ExportListener callback) {
        super(2);
        this.callback = callback;
    }

    @Override
    public final Unit invoke(BaseDialog.DialogAction dialogAction, Bundle bundle) {
        BaseDialog.DialogAction action = dialogAction;
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        if (action instanceof BaseDialog.DialogAction.ItemSelected) {
            Integer position = Integer.valueOf(((BaseDialog.DialogAction.ItemSelected) action).getItemPosition());
            Object value = bundle.get("additionalArgs");
            // A missing or non-Bundle "additionalArgs" entry throws IllegalArgumentException
            // instead of reaching the callback as null.
            Bundle additionalArgs = (Bundle) (value instanceof Bundle ? value : throwNull("additionalArgs"));
            this.callback.invoke(position, additionalArgs);
        }
        return Unit.INSTANCE;
    }

    private static Object throwNull(String key) {
        throw new IllegalArgumentException("Bundle.getValue(" + key + ") returned null");
    }
}
