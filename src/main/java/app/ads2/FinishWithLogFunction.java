/*
 * Adapts InterstitialController into a Kotlin one-argument function so AdController can report an
 * AdError back to it. invoke casts its argument to AdError and the bound receiver to the
 * controller, passes both to AdPresenterHelper.handlePresentError, and returns Unit.
 */
package app.ads2;

import ads3.AdPresenter;
import com.google.android.gms.ads.AdError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FinishWithLogFunction extends FunctionReferenceImpl implements Function1 {
    public FinishWithLogFunction(Object receiver) {
        super(1, receiver, InterstitialController.class, "finishWithLog", "finishWithLog(Lcom/google/android/gms/ads/AdError;)V", 0);
    }

    @Override
    public final Object invoke(Object p1) {
        AdError error = (AdError) p1;
        InterstitialController controller = (InterstitialController) this.receiver;
        controller.getClass();
        AdPresenter.AdPresenterHelper.handlePresentError(controller, error);
        return Unit.INSTANCE;
    }
}
