/*
 * Shows a full-screen notice that the app must be updated. onCreateView inflates a message layout,
 * and onViewCreated fills in its image, title and description. It also wires the button to an
 * UpdateClickListener with type 0 and this fragment. A back-press callback, registered with this
 * fragment as lifecycle owner and enabled from the start, does nothing, so back presses are
 * consumed and the user cannot leave the notice that way. getNavigationKey names the screen
 * UpdateAppView.
 */
package app.update;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.android.apps.gps.tape.measure.R;

import androidx.activity.OnBackPressedDispatcherKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import androidx.activity.OnBackPressedCallback;

import kotlin.Unit;

import app.navigation.NavigationFragment;
import app.navigation.NavigationKey;

public final class UpdateAppFragment extends NavigationFragment {
    public static final int DEFAULT_ARG;

    static {
        DEFAULT_ARG = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = layoutInflater.inflate(R.layout.rm_message_fragment, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ((ImageView) view.findViewById(R.id.image)).setImageResource(R.drawable.baseline_security_update_warning_24);
        ((TextView) view.findViewById(R.id.title)).setText(R.string.appUpdateRequired);
        ((TextView) view.findViewById(R.id.description)).setText(R.string.appUpdateRequiredDescAndroid);
        Button button = (Button) view.findViewById(R.id.button);
        // Type 0 makes the listener cast its target to this fragment, log the click and open the
        // app's store page from the fragment's activity.
        button.setOnClickListener(new UpdateClickListener(0, this));
        button.setText(R.string.open);
        // The callback is tied to this fragment's lifecycle, so it stops intercepting back presses
        // once the fragment's view is gone.
        OnBackPressedDispatcherKt.addCallback(requireActivity().getOnBackPressedDispatcher(), this, true, BackPressedCallback.INSTANCE);
    }

    @Override
    public final NavigationKey getNavigationKey() {
        return new NavigationKey.NavigationRequest("UpdateAppView", null, null, 6);
    }

    /**
     * Shared stateless back-press handler that returns Unit without acting, so each back press
     * reaching the enabled callback is swallowed.
     */
    public static final class BackPressedCallback extends Lambda<Unit> implements Function1<OnBackPressedCallback, Unit> {
        public static final BackPressedCallback INSTANCE = new BackPressedCallback();

        public BackPressedCallback() {
            super(1);
        }

        @Override
        public final Unit invoke(OnBackPressedCallback obj) {
            Intrinsics.checkNotNullParameter(obj, "$this$addCallback");
            return Unit.INSTANCE;
        }
    }
}
