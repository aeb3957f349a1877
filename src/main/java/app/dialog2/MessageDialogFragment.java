/*
 * Shows a message dialog whose title and message come from its arguments, with a single OK button.
 * MessageController.show builds those arguments and does nothing if the host fragment is not
 * added. Otherwise it finds or creates the dialog in the host's child fragment manager and calls
 * showDialog. That call gets the host's view lifecycle owner, or the host itself when fetching
 * that owner throws.
 */
package app.dialog2;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.quanoria.android.apps.gps.tape.measure.R;

import app.ui.ext.ExtensionsKt;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;

public final class MessageDialogFragment extends BaseDialog {
    public static final int defaultId = 0;

    @Override
    public final BaseDialog.DialogData getDialogData() {
        Object creator = BaseDialog.DialogData.CREATOR;
        // requireArguments throws when no arguments were set. A missing or non-String title raises
        // IllegalArgumentException before any dialog data is built.
        Object titleValue = this.requireArguments().get("title");
        String title = titleValue instanceof String ? (String) titleValue : null;
        if (title == null) {
            throw new IllegalArgumentException("Bundle.getValue(title) returned null".toString());
        }
        Object messageValue = this.requireArguments().get("message");
        String message = messageValue instanceof String ? (String) messageValue : null;
        if (message == null) {
            throw new IllegalArgumentException("Bundle.getValue(message) returned null".toString());
        }
        // The only button label is the R.string.ok resource, and the negative, neutral and list
        // fields stay null.
        String okString = ExtensionsKt.getStringResource(R.string.ok, this);
        return new BaseDialog.DialogData(title, message, okString, (String) null, (String) null, (java.util.List<String>) null, (Integer) null, 497);
    }

    public static final class MessageController {
        public static void show(Fragment fragment, String tag, String title, String message) {
            Bundle args = BundleKt.bundleOf(new Pair<>("title", title), new Pair<>("message", message));
            // When the host is not attached, the call returns without showing anything and without
            // reporting it.
            if (fragment.isAdded()) {
                FragmentManager fm = fragment.getChildFragmentManager();
                Object owner;
                try {
                    // getViewLifecycleOwner throws while the host has no view. The throwable is
                    // wrapped in a Result.Failure, the way Kotlin's runCatching does, instead of
                    // escaping.
                    owner = fragment.getViewLifecycleOwner();
                } catch (Throwable e) {
                    owner = ResultKt.createFailure(e);
                }

                // the fragment itself stands in when its view lifecycle owner is unavailable
                Throwable failure = owner instanceof Result.Failure ? ((Result.Failure) owner).exception : null;
                LifecycleOwner lifecycleOwner = (LifecycleOwner) (failure == null ? owner : fragment);

                Fragment found = fm.findFragmentByTag(tag);
                MessageDialogFragment existingFragment = found != null ? (MessageDialogFragment) found : null;
                MessageDialogFragment dialogFragment;
                if (existingFragment == null) {
                    try {
                        dialogFragment = MessageDialogFragment.class.getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw rethrow(e);
                    }
                    // A dialog reused under the same tag keeps its earlier title and message, and
                    // the values passed in this call are dropped.
                    dialogFragment.setArguments(args);
                } else {
                    dialogFragment = existingFragment;
                }
                dialogFragment.showDialog(fm, lifecycleOwner, tag);
            }

        }

        // rethrows the exception unchanged without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
