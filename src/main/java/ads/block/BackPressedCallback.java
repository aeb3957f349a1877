package ads.block;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Swallows back presses so the block screen cannot be left with the back button. */
public final class BackPressedCallback extends Lambda implements Function1 {
    public static final BackPressedCallback INSTANCE = new BackPressedCallback();

    public BackPressedCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object callback) {
        return Unit.INSTANCE;
    }
}
