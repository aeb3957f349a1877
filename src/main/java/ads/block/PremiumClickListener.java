/*
 * Opens the premium offer from the block screen through a callback taken from the ad settings, or
 * shows the noPremiumOptionForThisApp string as a toast when the settings hold no such callback.
 */
package ads.block;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.quanoria.android.apps.gps.tape.measure.R;

import app.ads.AdsManager;
import app.ui.ext.ExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


/** Click listener shared by several screens; {@code classId} selects which target it acts on. */
public final class PremiumClickListener implements View.OnClickListener {
    public final int classId;
    public final Object target;

    public PremiumClickListener(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // classId 0 expects a BlockUserFragment; a mismatched target fails with
        // ClassCastException on click.
        switch (this.classId) {
            case 0:
                {
                    BlockUserFragment fragment = (BlockUserFragment) this.target;
                    // The callback is read on every click, so a value set in the settings after
                    // the screen was built still applies.
                    Function1<FragmentActivity, Unit> premiumAction = AdsManager.getSettings().getOpenPremiumCallback();
                    if (premiumAction != null) {
                        FragmentActivity activity = fragment.getActivity();
                        // A detached fragment has no activity, so the click is ignored rather than
                        // passing null to the callback.
                        if (activity != null) {
                            premiumAction.invoke(activity);
                        }
                    } else {
                        ExtensionsKt.showToast(fragment, ExtensionsKt.getString(R.string.noPremiumOptionForThisApp, fragment));
                    }
                    return;
                }
        }
    }
}
