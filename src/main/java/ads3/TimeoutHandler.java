package ads3;

import ads.dialog.DialogHolder;

import ads.result.AdLoadResult;

import com.google.android.gms.ads.AdError;

import ih.j_2;

import ug.a0_2;

import y1.w_2;

/**
 * Runs after the preload delay. It reads adState again because the state may have changed while
 * waiting, then shows the ad or reports why it did not.
 */
public final class TimeoutHandler extends j_2 implements hh.a_2 {

	public final AdController controller;

	public TimeoutHandler(AdController controller) {
		super(0);
		this.controller = controller;
	}

	@Override
	public final Object d() {
		DialogHolder.instance.dismissLoading();
		AdController adController = this.controller;
		AdLoadResult result = adController.adState.d();
		AdError adError = null;
		if (result instanceof AdLoadResult.ErrorResult) {
			adError = ((AdLoadResult.ErrorResult) result).adError;
			adController.notifyError(adError);
		} else if (result instanceof AdLoadResult.SuccessResult) {
			w_2 activity = ((AdLoadResult.SuccessResult) result).activity;
			adController.fullScreenAd.show(activity);
		} else if (result == null) {
			adController.notifyError(null);
		}
		return a0_2.a;
	}
}
