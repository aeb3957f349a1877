/*
 * Splits the locked-feature dialog's result between two callbacks. The positive action runs the
 * no-argument callback, and the negative action passes the result bundle to the second callback.
 * Any other action, such as the neutral cancel button, does nothing.
 */
package app.dialog;

import android.os.Bundle;

import app.dialog2.BaseDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LockedFeatureListener extends Lambda<Unit> implements Function2<BaseDialog.DialogAction, Bundle, Unit> {
	public final Function0<Unit> callback;
	public final Function1<Bundle, Unit> bundleCallback;

	public LockedFeatureListener(Function0<Unit> callback, Function1<Bundle, Unit> bundleCallback) {
		super(2);
		this.callback = callback;
		this.bundleCallback = bundleCallback;
	}

	@Override
	public Unit invoke(BaseDialog.DialogAction dialogAction, Bundle bundle) {
		Intrinsics.checkNotNullParameter(dialogAction, "action");
		Intrinsics.checkNotNullParameter(bundle, "bundle");
		if( Intrinsics.areEqual(dialogAction, BaseDialog.DialogAction.PositiveAction.INSTANCE) ) {
			callback.invoke();
		} else if( Intrinsics.areEqual(dialogAction, BaseDialog.DialogAction.Negative.INSTANCE) ) {
			bundleCallback.invoke(bundle);
		}
		return Unit.INSTANCE;
	}
}
