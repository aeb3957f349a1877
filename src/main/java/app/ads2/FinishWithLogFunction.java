package app.ads2;

import ads3.AdPresenter;
import adsapi.AdError;
import base.Unit;
import functions.Function1;
import runtime.FunctionReference;

/**
 * Function reference to InterstitialController.finishWithLog. The descriptor string must match
 * that method's signature.
 */
public final class FinishWithLogFunction extends FunctionReference implements Function1 {
    public FinishWithLogFunction(Object receiver) {
        super(1, receiver, InterstitialController.class, "finishWithLog", "finishWithLog(Lcom/google/android/gms/ads/AdError;)V");
    }

    @Override
    public final Object invoke(Object p1) {
        AdError error = (AdError) p1;
        InterstitialController controller = (InterstitialController) this.receiver;
        controller.getClass();
        // Forwards the error to the presenter's default error handling, then returns Unit.
        AdPresenter.DefaultImpls.notifyError(controller, error);
        return Unit.INSTANCE;
    }
}
