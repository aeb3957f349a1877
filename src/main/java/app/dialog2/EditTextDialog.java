/*
 * A dialog with one text field whose title, hint, initial text, input type, positive label and
 * extra arguments all travel in the fragment arguments. Companion.show packs these into a Bundle.
 * It then either reshows a dialog already registered under the tag or creates a new one.
 * getDialogData and inflateCustomView read the values back to build the dialog. getResultBundle
 * returns the trimmed entered text together with the extra arguments. A missing required argument
 * surfaces as IllegalArgumentException when the dialog reads it.
 */
package app.dialog2;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.text.StringsKt;

import app.ui.ext.ExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;

import androidx.core.os.BundleKt;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

// The type EditTextDialog.Companion, not the field Companion that BaseDialog's companion object adds
import static app.dialog2.EditTextDialog.Companion.showWithDefaults;
import androidx.fragment.app.FragmentActivity;

/**
 * Dialog with a single text input field.
 */
public final class EditTextDialog extends BaseDialog {
    public static final int $stable = 0;

    /**
     * The title is required, and a missing or non-String value throws. The positive label falls
     * back to the ok string when absent. The negative label is always the cancel string, and the
     * body is the base_edit_text_dialog layout.
     */
    @Override
    public final BaseDialog.DialogData getDialogData() {
        Object creator = DialogData.CREATOR;
        Object titleValue = requireArguments().get("title");
        if (!(titleValue instanceof String)) {
            titleValue = null;
        }
        String title = (String) titleValue;
        if (title != null) {
            Object positiveValue = requireArguments().get("positiveButtonText");
            if (!(positiveValue instanceof String)) {
                positiveValue = null;
            }
            String positiveText = (String) positiveValue;
            if (positiveText == null) {
                positiveText = ExtensionsKt.getStringResource(com.quanoria.android.apps.gps.tape.measure.R.string.ok, this);
            }
            return new DialogData(title, null, positiveText, ExtensionsKt.getStringResource(com.quanoria.android.apps.gps.tape.measure.R.string.cancel, this), null, (java.util.List<String>) null, Integer.valueOf(com.quanoria.android.apps.gps.tape.measure.R.layout.base_edit_text_dialog), 357);
        }
        throw new IllegalArgumentException("Bundle.getValue(title) returned null".toString());
    }

    /**
     * Fills the inflated layout from the arguments; when BaseDialog supplies no view, nothing is
     * read and null is returned. The text may be null, but inputType and hint must both be present
     * or IllegalArgumentException is thrown. show always stores inputType, so a null hint is what
     * can trigger it.
     */
    @Override
    public final View inflateCustomView(FragmentActivity activity) {
        View view = super.inflateCustomView(activity);
        if (view != null) {
            TextInputEditText textInputEditText = (TextInputEditText) view.findViewById(com.quanoria.android.apps.gps.tape.measure.R.id.editText);
            Object textValue = requireArguments().get("text");
            if (!(textValue instanceof String)) {
                textValue = null;
            }
            // A null or non-String text leaves the field empty, since setText treats null as an
            // empty string.
            textInputEditText.setText((String) textValue, TextView.BufferType.NORMAL);
            Object inputTypeValue = requireArguments().get("inputType");
            if (!(inputTypeValue instanceof Integer)) {
                inputTypeValue = null;
            }
            Integer inputType = (Integer) inputTypeValue;
            if (inputType != null) {
                textInputEditText.setInputType(inputType.intValue());
                TextInputLayout textInputLayout = (TextInputLayout) view.findViewById(com.quanoria.android.apps.gps.tape.measure.R.id.editTextLayout);
                Object hintValue = requireArguments().get("hint");
                if (!(hintValue instanceof String)) {
                    hintValue = null;
                }
                String hint = (String) hintValue;
                if (hint != null) {
                    textInputLayout.setHint(hint);
                } else {
                    throw new IllegalArgumentException("Bundle.getValue(hint) returned null".toString());
                }
            } else {
                throw new IllegalArgumentException("Bundle.getValue(inputType) returned null".toString());
            }
        }
        return view;
    }

    /**
     * Reads the field in the shown dialog and returns its trimmed text under "text" together with
     * the caller's additionalArgs. The action is only null-checked, so every button yields the
     * same kind of bundle.
     */
    @Override
    public final Bundle getResultBundle(BaseDialog.DialogAction action) {
        String trimmed;
        String raw;
        Editable text;
        Intrinsics.checkNotNullParameter(action, "action");
        Dialog dialog = getDialog();
        Object additionalArgs = null;
        // Without a dialog or field the text is null. Otherwise surrounding whitespace is trimmed,
        // so "  42 " becomes "42" and "   " becomes null.
        EditText editText = dialog != null ? (EditText) dialog.findViewById(com.quanoria.android.apps.gps.tape.measure.R.id.editText) : null;
        // blank input is reported as null
        String enteredText = (editText == null || (text = editText.getEditableText()) == null || (raw = text.toString()) == null || (trimmed = StringsKt.trim(raw).toString()) == null || StringsKt.isBlank(trimmed)) ? null : trimmed;
        Object value = requireArguments().get("additionalArgs");
        // instanceof Object accepts any non-null value, so additionalArgs only has to be present,
        // not to be a Bundle.
        if (value instanceof Object) {
            additionalArgs = value;
        }
        if (additionalArgs != null) {
            return BundleKt.bundleOf(new Pair("text", enteredText), new Pair("additionalArgs", additionalArgs));
        }
        throw new IllegalArgumentException("Bundle.getValue(additionalArgs) returned null".toString());
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns null without showing anything when the fragment is not added; otherwise it works
         * through the parent FragmentManager. A fragment already under tag is cast to
         * EditTextDialog and reshown with its earlier arguments. A new dialog gets the Bundle
         * built here instead. Any exception, checked ones from reflection included, is rethrown
         * unchanged.
         */
        public static EditTextDialog show(Fragment fragment, String tag, String title, String hint, String text, int inputType,
                String positiveButtonText, Bundle additionalArgs) {
            try {
                Object owner = fragment;
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                Intrinsics.checkNotNullParameter(additionalArgs, "additionalArgs");
                int i = BaseDialog.DEFAULT_CODE;
                Pair[] pairs = new Pair[6];
                pairs[0] = new Pair<>("additionalArgs", additionalArgs);
                pairs[1] = new Pair<>("text", text);
                pairs[2] = new Pair<>("title", title);
                pairs[3] = new Pair<>("hint", hint);
                // Boxed so the Bundle stores an Integer, which is what inflateCustomView's
                // instanceof Integer check looks for.
                Integer inputTypeValue = inputType;
                pairs[4] = new Pair<>("inputType", inputTypeValue);
                pairs[5] = new Pair<>("positiveButtonText", positiveButtonText);
                Bundle arguments = BundleKt.bundleOf(pairs);
                boolean added = fragment.isAdded();
                BaseDialog dialog = null;
                if (added) {
                    FragmentManager fragmentManager = fragment.getParentFragmentManager();
                    Object result;
                    try {
                        // getViewLifecycleOwner throws when the fragment has no view, for example
                        // before onCreateView. The failure is caught, and the fragment itself then
                        // serves as lifecycle owner.
                        result = fragment.getViewLifecycleOwner();
                    } catch (Throwable th) {
                        result = ResultKt.createFailure(th);
                    }
                    // falls back to the fragment when its view lifecycle owner is not available
                    LifecycleOwner lifecycleOwner = (LifecycleOwner) (!(result instanceof Result.Failure) ? result : owner);
                    Fragment existing = fragmentManager.findFragmentByTag(tag);
                    if (existing != null) {
                        dialog = (EditTextDialog) existing;
                    }
                    if (dialog != null) {
                        dialog.showDialog(fragmentManager, lifecycleOwner, tag);
                    } else {
                        // Created through the no-argument constructor by reflection, whose checked
                        // exceptions are what sneakyThrow lets through.
                        Object instance = EditTextDialog.class.getDeclaredConstructor().newInstance();
                        BaseDialog newDialog = (BaseDialog) instance;
                        newDialog.setArguments(arguments);
                        newDialog.showDialog(fragmentManager, lifecycleOwner, tag);
                        Intrinsics.checkNotNullExpressionValue(instance, "apply(...)");
                        dialog = (BaseDialog) instance;
                    }
                }
                return (EditTextDialog) dialog;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // bits of mask select which arguments fall back to their defaults
        public static EditTextDialog showWithDefaults(Fragment fragment, String tag, String title, String hint, String text,
                int inputType, Bundle additionalArgs, int mask) {
            // Bit 0x10 nulls text, 0x20 sets inputType to 1 and 0x80 swaps additionalArgs for an
            // empty Bundle; other bits do nothing. positiveButtonText is always null, so the ok
            // string is used. For mask 0xA0 the text is kept, inputType becomes 1 and
            // additionalArgs is empty.
            return show(fragment, tag, title, hint, (mask & 0x10) != 0 ? null : text, (mask & 0x20) != 0 ? 1 : inputType,
                    null, (mask & 0x80) != 0 ? BundleKt.bundleOf() : additionalArgs);
        }

        /**
         * Throws the Throwable unchanged: the unchecked generic cast lets checked exceptions
         * escape without a throws clause. The RuntimeException return type only lets callers write
         * throw.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /** The name app/dialog/DialogNavigatorImpl calls the companion's showWithDefaults by. */
    public static final class Launcher {
        private Launcher() {
        }

        public static EditTextDialog newInstanceWithDefaults(Fragment fragment, String tag, String title, String hint, String text,
                int inputType, Bundle additionalArgs, int mask) {
            return showWithDefaults(fragment, tag, title, hint, text, inputType, additionalArgs, mask);
        }
    }

    static {
        new Companion();
    }
}
