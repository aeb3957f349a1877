package evmelin;

import com.quanoria.android.apps.gps.tape.measure.ui.front.plain.EvmeLinFragment;

/**
 * Injection entry point, obtained by casting g() in EvmeLinFragmentBase.
 */
public interface EvmeLinFragmentInjector {
    void inject(EvmeLinFragment evmeLinFragment);
}
