package app.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quanoria.android.apps.gps.tape.measure.R;
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl;
import com.google.android.material.datepicker.q_2;

import ih.i_2;

import app.firebase.FirebaseManager;

import y1.o_2;

/**
 * One listener class serves two targets: type 0 casts target to UpdateAppFragment and any other
 * type casts it to q_2. A target that doesn't match its type fails with ClassCastException on
 * click.
 */
public final class UpdateClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public UpdateClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 opens the store page of the app, any other type toggles the picker's input mode
        switch (this.type) {
            case 0:
                o_2 fragment = (UpdateAppFragment) this.target;
                int i = UpdateAppFragment.DEFAULT_ARG;
                i_2.f(fragment, "this$0");
                FirebaseManager.defaults.getClass();
                FirebaseManager.EventLogger.logEvent(FirebaseManager.EventType.CLICK, "UpdateAppClick");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                LifecycleManagerImpl manager = LifecycleManagerImpl.instance;
                // Without a LifecycleManagerImpl instance there is no package name for the store
                // link, so the click throws instead of opening a malformed URI.
                if (manager == null) {
                    throw new IllegalArgumentException("Required value was null.".toString());
                }
                intent.setData(Uri.parse("market://details?id=" + manager.packageName));
                Context context = fragment.s();
                // When s() returns null, the click is still logged but no activity starts.
                if (context != null) {
                    context.startActivity(intent);
                }
                break;
            default:
                q_2 picker = (q_2) this.target;
                picker.j1.setEnabled(picker.s0().U());
                picker.h1.toggle();
                // Flips W0 between 1 and 0; any value other than 1 becomes 1.
                picker.W0 = picker.W0 == 1 ? 0 : 1;
                picker.h1.setContentDescription(picker.W0 == 1 ? picker.h1.getContext().getString(R.string.mtrl_picker_toggle_to_calendar_input_mode) : picker.h1.getContext().getString(R.string.mtrl_picker_toggle_to_text_input_mode));
                // Runs after W0 and the description change, so x0 sees the new mode.
                picker.x0();
                break;
        }
    }
}
