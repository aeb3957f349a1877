package ads.block;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import androidx.lifecycle.LifecycleOwnerKt;



/** Click listener shared by several screens; {@code classId} selects which target it acts on. */
public final class ConsentClickListener implements View.OnClickListener {
    public final int classId;
    public final Object target;

    public ConsentClickListener(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // classId 0 expects target to be a BlockUserFragment; no other value is used.
        switch (this.classId) {
            case 0:
                {
                    BlockUserFragment fragment = (BlockUserFragment) this.target;
                    FragmentActivity activity = fragment.getActivity();
                    // A fragment detached from its activity has none, so the click is then
                    // ignored.
                    if (activity != null) {
                        new BlockUserTrackingCoroutine(activity, fragment).launchIn(LifecycleOwnerKt.getLifecycleScope(activity));
                    }
                    return;
                }
        }
    }
}
