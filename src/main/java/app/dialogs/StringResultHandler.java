/*
 * Forwards the "selectedValue" string of a dialog result to a one-argument callback on every
 * action, whatever it is. getString returns null when the key is missing or holds no string, and
 * that null reaches the callback unchanged, just like the null SingleChoiceDialogFragment stores
 * for non-selection actions.
 */
package app.dialogs;

import android.os.Bundle;

import app.dialog2.BaseDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StringResultHandler extends Lambda<Unit> implements Function2<BaseDialog.DialogAction, Bundle, Unit> {
    public final Function1<String, Unit> callback;

    public StringResultHandler(Function1<? super String, Unit> callback) {
        super(2);
        this.callback = (Function1<String, Unit>) callback;
    }

    @Override
    public final Unit invoke(BaseDialog.DialogAction dialogAction, Bundle bundle) {
        Intrinsics.checkNotNullParameter(dialogAction, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        String string = bundle.getString("selectedValue");
        this.callback.invoke(string);
        return Unit.INSTANCE;
    }
}
