/*
 * Final step after a load: closes the loading dialog and re-reads the controller's state. A
 * Success state shows the held ad in that state's activity. An Error state reports its error, and
 * a null state reports null.
 */
package ads3;

import ads.dialog.DialogHolder;

import ads.result.AdLoadResult;

import com.google.android.gms.ads.AdError;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TimeoutHandler extends Lambda<Unit> implements Function0<Unit> {

	public final AdController controller;

	public TimeoutHandler(AdController controller) {
		super(0);
		this.controller = controller;
	}

	@Override
	public final Unit invoke() {
		DialogHolder.instance.dismissLoading();
		AdController adController = this.controller;
		AdLoadResult result = adController.adState.invoke();
		AdError adError = null;
		if (result instanceof AdLoadResult.Error) {
			adError = ((AdLoadResult.Error) result).adError;
			adController.notifyError(adError);
		} else if (result instanceof AdLoadResult.Success) {
			FragmentActivity activity = ((AdLoadResult.Success) result).activity;
			// show reports its own failures through the controller's full-screen callback.
			adController.fullScreenAd.show(activity);
		} else if (result == null) {
			adController.notifyError(null);
		}
		return Unit.INSTANCE;
	}
}
