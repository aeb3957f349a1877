/*
 * Reacts to the front screen's toggle group. When a button becomes checked, it maps that button's
 * id to a FrontMode, logs a click event for that mode, and passes the mode to the fragment's view
 * model.
 */
package front;

import app.firebase.FirebaseManager;
import app.measure.FrontMode;

import com.quanoria.android.apps.gps.tape.measure.R;
import com.quanoria.android.apps.gps.tape.measure.ui.front.FrontFragment;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class FrontToggleListener implements MaterialButtonToggleGroup.d_2 {

    public final FrontFragment fragment;

    public FrontToggleListener(FrontFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(int i, boolean z) {
        final FrontFragment this_ = fragment;

        // Unchecked notifications (z false) are ignored, so only the button being selected changes
        // the mode.
        if (z) {
            FrontMode chosenMode = null;
            if (i == R.id.toggleButtonMap) {
                chosenMode = FrontMode.MAP;
            } else if (i == R.id.toggleButtonPlain) {
                chosenMode = FrontMode.PLAIN;
            } else {
                // Any other button id throws instead of leaving chosenMode null.
                throw new IllegalStateException("Unknown view id".toString());
            }
            //let's log view mode change
            switch (chosenMode) {
                case MAP:
                    FirebaseManager.EventLogger.logSimpleEvent(FirebaseManager.Defaults.manager, "MapModeClick");
                    break;
                case PLAIN:
                    FirebaseManager.EventLogger.logSimpleEvent(FirebaseManager.Defaults.manager, "PlainModeClick");
                    break;
            }
            // The mode is set after the event is logged. Only MAP and PLAIN can reach this line.
            this_.getViewModel().setMapMode(chosenMode);
        }
    }
}
