/*
 * Shows the block screen from its layout and wires its consent, premium and contact buttons to
 * shared click listeners, each built with classId 0 and this fragment as target. It also registers
 * a back callback whose action does nothing, so back presses are swallowed while the screen is up.
 */
package ads.block;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.OnBackPressedDispatcher;

import com.quanoria.android.apps.gps.tape.measure.R;

import app.navigation.NavigationFragment;
import app.navigation.NavigationKey;

import androidx.activity.OnBackPressedDispatcherKt;

public final class BlockUserFragment extends NavigationFragment {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.ads_lib_block_user, container, false);
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((Button) view.findViewById(R.id.consentButton)).setOnClickListener(new ConsentClickListener(0, this));
        ((Button) view.findViewById(R.id.premiumButton)).setOnClickListener(new PremiumClickListener(0, this));
        ((Button) view.findViewById(R.id.contactButton)).setOnClickListener(new CloseClickListener(0, this));
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        // Using this fragment as lifecycle owner keeps the callback active only while the fragment
        // is started and removes it when the fragment is destroyed, so back handling returns to
        // normal once the block screen goes away.
        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, this, true, BackPressedCallback.INSTANCE);
    }

    @Override
    public final NavigationKey getNavigationKey() {
        return new NavigationKey.NavigationRequest("NoAdBlockUserView");
    }
}
