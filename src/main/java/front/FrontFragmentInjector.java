/*
 * Injection entry point that the fragment base casts its generated component to.
 */
package front;

import com.quanoria.android.apps.gps.tape.measure.ui.front.FrontFragment;

public interface FrontFragmentInjector {

    /**
     * Injects the given fragment.
     */
    void inject(FrontFragment fragment);
}
