/*
 * Handles a dialog result passed as an action and a bundle. On the positive action it reads the
 * LoginCredentials stored under "mMode" and passes them to onModeSelected; every other action is
 * ignored. The key matches the one AuthTermsDialog writes in getResultBundle.
 */
package app.auth.terms;

import android.os.Bundle;

import app.dialog2.BaseDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.auth.login.LoginCredentials;

public final class ModeArgumentHandler extends Lambda<Unit> implements Function2<Object, Object, Unit> {
    public final Function1<LoginCredentials, Unit> onModeSelected;

    public ModeArgumentHandler(Function1<? super LoginCredentials, Unit> onModeSelected) {
        // Arity 2 matches the Function2 interface this callback implements.
        super(2);
        this.onModeSelected = (Function1<LoginCredentials, Unit>) onModeSelected;
    }

    @Override
    public final Unit invoke(Object obj, Object obj2) {
        BaseDialog.DialogAction action = (BaseDialog.DialogAction) obj;
        Bundle bundle = (Bundle) obj2;
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Negative or cancel actions return Unit without calling the callback.
        if (Intrinsics.areEqual(action, BaseDialog.DialogAction.PositiveAction.INSTANCE)) {
            Object obj3 = bundle.get("mMode");
            LoginCredentials loginCredentials = (LoginCredentials) (obj3 instanceof LoginCredentials ? obj3 : null);
            // A missing or non-LoginCredentials value throws here rather than passing null to the
            // callback.
            if (loginCredentials == null) {
                throw new IllegalArgumentException("Bundle.getValue(mMode) returned null".toString());
            }
            this.onModeSelected.invoke(loginCredentials);
        }
        return Unit.INSTANCE;
    }
}
