/*
 * A stateless one-argument function, shared through INSTANCE, that maps a ConstraintController to
 * the simple name of its runtime class. WorkConstraintsChecker uses it to name the blocking
 * controllers in its log line.
 */
package app.work;

import controllers.ConstraintController;

import kotlinfunctions.Function1;

import kotlinsupport.Intrinsics;
import kotlinsupport.Lambda;

public final class SimpleNameMapper extends Lambda implements Function1 {
    public static final SimpleNameMapper INSTANCE = new SimpleNameMapper();

    public SimpleNameMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintController controller = (ConstraintController) obj;
        Intrinsics.checkNotNullParameter(controller, "it");
        return controller.getClass().getSimpleName();
    }
}
