/*
 * Handles a click in one of two ways picked by classId: for 0 it passes the block fragment's host
 * activity to sendUserDataIntent, and for any other value it dispatches a back press on the target
 * activity.
 */
package ads.block;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;


import app.ui.ext.ExtensionsKt;

/** Click listener shared by several screens; {@code classId} selects which target it acts on. */
public final class CloseClickListener implements View.OnClickListener {
    public final int classId;
    public final Object target;

    public CloseClickListener(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                {
                    BlockUserFragment fragment = (BlockUserFragment) this.target;
                    FragmentActivity activity = fragment.getActivity();
                    // getActivity is null once the fragment is detached, in which case the click
                    // does nothing.
                    if (activity != null) {
                        ExtensionsKt.sendUserDataIntent(activity, null);
                    }
                    return;
                }
            default:
                {
                    ComponentActivity activity = (ComponentActivity) this.target;
                    activity.getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
        }
    }
}
