/*
 * Injection entry point that the fragment's generated component is cast to, filling in a
 * FilterFragment's dependencies.
 */
package filter;

import com.quanoria.android.apps.gps.tape.measure.ui.filter.FilterFragment;

public interface FilterFragmentInjector {
   void injectFragment(FilterFragment fragmentComponent);
}
