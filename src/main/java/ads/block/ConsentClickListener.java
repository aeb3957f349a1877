package ads.block;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import bc.y_2;

import ih.u_2;

import od.n_2;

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
        // classId 0 expects target to be a BlockUserFragment; any other value casts target to n_2,
        // so a mismatched pair fails with ClassCastException on click.
        switch (this.classId) {
            case 0:
                {
                    BlockUserFragment fragment = (BlockUserFragment) this.target;
                    FragmentActivity activity = fragment.getActivity();
                    // A fragment detached from its activity has none, so the click is then
                    // ignored.
                    if (activity != null) {
                        y_2.n(u_2.t(activity), null, 0, new RequestConsentTask(activity, fragment, null), 3);
                    }
                    return;
                }
            default:
                ((n_2) this.target).u();
                return;
        }
    }
}
