/*
 * Shows a loading dialog identified by a fragment tag, with its text taken from the fragment
 * arguments. LoadingController.show adds the tag to the shared activeTags set, then reuses the
 * fragment already under that tag or creates a new one, and calls showDialog.
 * LoadingController.dismiss removes the tag and dismisses any fragment found under it. onStart
 * checks the set again, so a dismiss that arrives before the dialog starts still closes it once it
 * does start.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quanoria.android.apps.gps.tape.measure.R;

import java.util.LinkedHashSet;

import kotlin.Pair;

public final class LoadingDialogFragment extends BaseDialog {
    /**
     * Shared by every instance: show adds tags, dismiss removes them, and onStart reads the set to
     * decide whether the dialog may stay open.
     */
    public static final LinkedHashSet activeTags = new LinkedHashSet();

    @Override
    public final void onStart() {
        super.onStart();
        if (!activeTags.contains(getDialogKey())) this.dismiss();
    }

    @Override
    public final BaseDialog.DialogData getDialogData() {
        // Only the custom layout is supplied, and every text and list field is left null, so the
        // dialog is drawn entirely from base_loading_dialog.
        return new BaseDialog.DialogData((String) null, (String) null, (String) null, (String) null, (String) null, (java.util.List<String>) null, Integer.valueOf(R.layout.base_loading_dialog), 382);
    }

    @Override
    public final View inflateCustomView(FragmentActivity advertHost) {
        View view = super.inflateCustomView(advertHost);
        if (view != null) {
            TextView textView = view.findViewById(R.id.loadingText);
            if (textView != null) {
                String text = null;
                Bundle args = this.getArguments();
                if (args != null) {
                    // The "text" key is the one LoadingController.show writes. With no arguments
                    // the TextView is given null text.
                    text = args.getString("text");
                }
                textView.setText(text);
            }
        }
        return view;
    }

    public static final class LoadingController {
        public static void dismiss(FragmentActivity activity, String tag) {
            // The tag is removed before the fragment lookup. A dialog that is not yet started
            // therefore dismisses itself in onStart even when findFragmentByTag finds nothing
            // here.
            LoadingDialogFragment.activeTags.remove(tag);
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
            // The cast throws ClassCastException if a fragment of another type holds this tag.
            LoadingDialogFragment dialog = fragment != null ? (LoadingDialogFragment) fragment : null;
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        public static void show(FragmentActivity activity, String tag, String text) {
            LoadingDialogFragment.activeTags.add(tag);
            Bundle args = BundleKt.bundleOf(new Pair<>("text", text));
            FragmentManager fm = activity.getSupportFragmentManager();
            Fragment found = fm.findFragmentByTag(tag);
            LoadingDialogFragment existingFragment = found != null ? (LoadingDialogFragment) found : null;
            LoadingDialogFragment dialogFragment;
            // A reused fragment keeps the arguments it was created with, so text passed here only
            // reaches a newly created instance.
            if (existingFragment == null) {
                try {
                    dialogFragment = LoadingDialogFragment.class.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    // The checked reflection exception propagates unwrapped, though show declares
                    // no checked exceptions.
                    throw rethrow(e);
                }
                dialogFragment.setArguments(args);
            } else {
                dialogFragment = existingFragment;
            }
            dialogFragment.showDialog(fm, activity, tag);
        }

        // rethrows the exception unchanged without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
