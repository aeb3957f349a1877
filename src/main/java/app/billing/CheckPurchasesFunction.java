/*
 * Function-reference object for BillingControllerImpl.checkPurchases, bound to one controller
 * instance. invoke treats its only argument as the coroutine continuation and calls
 * processPurchases with the bound controller. It returns that call's result, which may be the
 * suspension marker.
 */
package app.billing;

import coroutines.Continuation;
import functions.Function1;
import runtime.FunctionReference;

public final class CheckPurchasesFunction extends FunctionReference implements Function1 {
    public CheckPurchasesFunction(Object receiver) {
        super(1, receiver, BillingControllerImpl.class, "checkPurchases", "checkPurchases(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;");
    }

    @Override
    public final Object invoke(Object p1) {
        Continuation continuation = (Continuation) p1;
        return BillingControllerImpl.processPurchases((BillingControllerImpl) this.receiver, continuation);
    }
}
