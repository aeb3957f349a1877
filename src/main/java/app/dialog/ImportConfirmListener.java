/*
 * Delivers the import results to a callback when the user proceeds in the import summary dialog.
 * createImportResultDialog stores the whole result list under "data", and a positive action reads
 * it back. Any other action returns without touching the bundle.
 */
package app.dialog;

import android.os.Bundle;

import app.dialog2.BaseDialog;
import app.measure.SavedMeasurementWithSegmentsCompat;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImportConfirmListener extends Lambda<Unit> implements Function2<BaseDialog.DialogAction, Bundle, Unit> {
	public final Function1<List<SavedMeasurementWithSegmentsCompat>, Unit> callback;

	@Override
	public Unit invoke(BaseDialog.DialogAction action, Bundle additionalArgs) {
		Intrinsics.checkNotNullParameter(action, "action");
		Intrinsics.checkNotNullParameter(additionalArgs, "additionalArgs");
		if( Intrinsics.areEqual(action, BaseDialog.DialogAction.PositiveAction.INSTANCE) ) {
			Object data = additionalArgs.get("data");
			// The check confirms only that the value is a List; element types are erased, so the
			// list's contents reach the callback without being checked.
			Object value = data instanceof List<?> ? (List<?>)data : null;
			if( value != null ) {
				callback.invoke((List<SavedMeasurementWithSegmentsCompat>) value);
			} else {
				throw new IllegalArgumentException("Bundle.getValue(data) returned null".toString());
			}
		}

		return Unit.INSTANCE;
	}

	public ImportConfirmListener(Function1<List<SavedMeasurementWithSegmentsCompat>, Unit> callback) {
		super(2);
		this.callback = callback;
	}
}
