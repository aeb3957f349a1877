package app.update;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.android.apps.gps.tape.measure.R;

import f3.q0_2;

import ih.i_2;
import ih.j_2;

import hh.l_2;

import m.r_2;

import ug.a0_2;

import app.navigation.NavigationFragment;
import app.navigation.NavigationKey;

/**
 * Screen that tells the user an app update is required. Its only button opens the app's store
 * page.
 */
public final class UpdateAppFragment extends NavigationFragment {
    public static final int DEFAULT_ARG;

    static {
        DEFAULT_ARG = 0;
    }

    @Override
    public final View N(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        i_2.f(layoutInflater, "inflater");
        // attachToRoot is false; the parent adds the returned view itself.
        View view = layoutInflater.inflate(R.layout.rm_message_fragment, viewGroup, false);
        i_2.e(view, "inflate(...)");
        return view;
    }

    @Override
    public final void Z(View view, Bundle bundle) {
        i_2.f(view, "view");
        super.Z(view, bundle);
        ((ImageView) view.findViewById(R.id.image)).setImageResource(R.drawable.baseline_security_update_warning_24);
        ((TextView) view.findViewById(R.id.title)).setText(R.string.appUpdateRequired);
        ((TextView) view.findViewById(R.id.description)).setText(R.string.appUpdateRequiredDescAndroid);
        Button button = (Button) view.findViewById(R.id.button);
        // Type 0 makes the listener treat this fragment as its target and open the store page.
        button.setOnClickListener(new UpdateClickListener(0, this));
        button.setText(R.string.open);
        // The registered callback takes no action when it runs.
        q0_2.c(e0().d(), this, BackPressedCallback.INSTANCE);
    }

    @Override
    public final NavigationKey getNavigationKey() {
        return new NavigationKey.NavigationRequest("UpdateAppView", null, null, 6);
    }

    /**
     * Stateless, so one shared instance serves every registration.
     */
    public static final class BackPressedCallback extends j_2 implements l_2 {
        public static final BackPressedCallback INSTANCE = new BackPressedCallback();

        public BackPressedCallback() {
            super(1);
        }

        @Override
        public final Object m(Object obj) {
            i_2.f((r_2) obj, "$this$addCallback");
            return a0_2.a;
        }
    }
}
