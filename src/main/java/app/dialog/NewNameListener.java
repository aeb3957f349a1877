/*
 * Forwards the text typed into the new-name dialog to a one-argument callback and ignores the
 * result bundle beyond its null check. The text itself is not null-checked, so a null reaches the
 * callback as it is.
 */
package app.dialog;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NewNameListener extends Lambda<Unit> implements Function2<String, Bundle, Unit> {
	public final Function1<String, Unit> callback;

	public NewNameListener(Function1<String, Unit> callback) {
		super(2);
		this.callback = callback;
	}

	@Override
	public Unit invoke(String text, Bundle bundle) {
		Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
		callback.invoke(text);
		return Unit.INSTANCE;
	}
}
