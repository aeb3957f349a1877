/*
 * Declares the member-injection entry point that the fragment base casts its generated component
 * to.
 */
package app.saved;

import com.quanoria.android.apps.gps.tape.measure.ui.saved.SavedFragment;

public interface SavedFragmentInjector {
   void inject(SavedFragment fragment);
}
