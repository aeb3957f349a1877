/*
 * Contract for an overlay that can be destroyed and exposes its RelativeLayout.
 */
package ads.banner;

import android.widget.RelativeLayout;

public interface Overlay {
    void destroy();

    RelativeLayout getLayout();
}
