/*
 * A dialog whose whole content is one DialogData stored in its arguments next to a caller-supplied
 * additionalArgs Bundle. Companion.show builds that data from a title, a message and three button
 * labels, then reshows or creates the dialog under a tag. showWithDefaults nulls chosen arguments
 * by mask, and Launcher and DialogLauncher forward to it. On the result side, ActionCallback hands
 * the caller's function the chosen action and the additionalArgs from the result bundle.
 */
package app.dialog2;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import androidx.core.os.BundleKt;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

// The type SimpleDialog.Companion, not the field Companion that BaseDialog's companion object adds
import static app.dialog2.SimpleDialog.Companion.showWithDefaults;

/**
 * Dialog showing the texts passed in as {@link BaseDialog.DialogData}.
 */
public final class SimpleDialog extends BaseDialog {
    public static final int $stable = 0;

    /**
     * Returns the stored DialogData as is; a dialog created without it, or with another type under
     * that key, throws IllegalArgumentException.
     */
    @Override
    public final BaseDialog.DialogData getDialogData() {
        Object value = requireArguments().get("dialogData");
        if (!(value instanceof BaseDialog.DialogData)) {
            value = null;
        }
        BaseDialog.DialogData dialogData = (BaseDialog.DialogData) value;
        if (dialogData != null) {
            return dialogData;
        }
        throw new IllegalArgumentException("Bundle.getValue(dialogData) returned null".toString());
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Registers through BaseDialog.DialogHelper under requestKey, and the wrapped callback
         * receives additionalArgs rather than the full result bundle.
         */
        public static void setResultListener(Fragment fragment, String requestKey, Function2<? super BaseDialog.DialogAction, ? super Bundle, Unit> function2) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            int i = BaseDialog.DEFAULT_CODE;
            BaseDialog.DialogHelper.setFragmentResultListener(fragment, requestKey, new ActionCallback(function2));
        }

        /**
         * Returns null when the fragment is not added. An existing fragment under tag is cast to
         * SimpleDialog and reshown without the new arguments. Otherwise a dialog is created
         * reflectively with the Bundle built here.
         */
        public static SimpleDialog show(Fragment fragment, String tag, String title, String message, String positiveButtonText,
                String negativeButtonText, String neutralButtonText, Bundle additionalArgs) {
            try {
                Fragment owner = fragment;
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                Intrinsics.checkNotNullParameter(additionalArgs, "additionalArgs");
                Pair[] pairs = new Pair[2];
                // Any of the five texts may be null, and the list and layout slots stay null, so
                // no custom layout is requested.
                BaseDialog.DialogData dialogData = new BaseDialog.DialogData(title, message, positiveButtonText,
                        negativeButtonText, neutralButtonText, null, null, 449);
                pairs[0] = new Pair<>("dialogData", dialogData);
                pairs[1] = new Pair<>("additionalArgs", additionalArgs);
                Bundle arguments = BundleKt.bundleOf(pairs);
                int i = BaseDialog.DEFAULT_CODE;
                boolean added = fragment.isAdded();
                BaseDialog dialog = null;
                if (added) {
                    FragmentManager fragmentManager = fragment.getParentFragmentManager();
                    Object result;
                    try {
                        // Throws when the fragment has no view; the catch turns that into a
                        // failure marker, so the fragment itself becomes the lifecycle owner.
                        result = fragment.getViewLifecycleOwner();
                    } catch (Throwable th) {
                        result = ResultKt.createFailure(th);
                    }
                    // falls back to the fragment when its view lifecycle owner is not available
                    LifecycleOwner lifecycleOwner = (LifecycleOwner) (result instanceof Result.Failure ? owner : result);
                    Fragment existing = fragmentManager.findFragmentByTag(tag);
                    if (existing != null) {
                        // A fragment of another class under this tag would throw
                        // ClassCastException here.
                        dialog = (SimpleDialog) existing;
                    }
                    if (dialog != null) {
                        dialog.showDialog(fragmentManager, lifecycleOwner, tag);
                    } else {
                        Object instance = SimpleDialog.class.getDeclaredConstructor().newInstance();
                        BaseDialog newDialog = (BaseDialog) instance;
                        newDialog.setArguments(arguments);
                        newDialog.showDialog(fragmentManager, lifecycleOwner, tag);
                        Intrinsics.checkNotNullExpressionValue(instance, "apply(...)");
                        dialog = (BaseDialog) instance;
                    }
                }
                return (SimpleDialog) dialog;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // bits of mask select which arguments fall back to their defaults
        public static SimpleDialog showWithDefaults(Fragment fragment, String tag, String title, String message,
                String positiveButtonText, String negativeButtonText, String neutralButtonText, Bundle additionalArgs,
                int mask) {
            // Bits 0x04 to 0x40 null the title, message, positive, negative and neutral texts in
            // that order, and 0x80 replaces additionalArgs with an empty Bundle. Bits 0x01, 0x02
            // and anything above 0x80 are ignored. For example, 0x48 drops the message and the
            // neutral label.
            return show(fragment, tag, (mask & 4) != 0 ? null : title, (mask & 8) != 0 ? null : message,
                    (mask & 0x10) != 0 ? null : positiveButtonText, (mask & 0x20) != 0 ? null : negativeButtonText,
                    (mask & 0x40) != 0 ? null : neutralButtonText, (mask & 0x80) != 0 ? BundleKt.bundleOf() : additionalArgs);
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /** The launcher as DetailsFragment calls it: no neutral button, no additional arguments. */
    public static final class DialogLauncher {
        private DialogLauncher() {
        }

        /**
         * Mask 0xC0 sets bits 0x80 and 0x40, so the neutral label becomes null and the null
         * additionalArgs becomes an empty Bundle; the other texts pass through unchanged.
         */
        public static SimpleDialog showDialogWithDefaults(Fragment fragment, String tag, String title, String message,
                String positiveButtonText, String negativeButtonText) {
            return showWithDefaults(fragment, tag, title, message, positiveButtonText, negativeButtonText, null, null, 0xC0);
        }
    }

    /** The names app/dialog/DialogNavigatorImpl calls the companion's members by. */
    public static final class Launcher {
        private Launcher() {
        }

        public static SimpleDialog showDialog(Fragment fragment, String tag, String title, String message, String positiveButtonText,
                String negativeButtonText, String neutralButtonText, Bundle additionalArgs) {
            // Mask 0 keeps every argument, so additionalArgs must be non-null, as show checks it.
            return showWithDefaults(fragment, tag, title, message, positiveButtonText, negativeButtonText, neutralButtonText, additionalArgs, 0);
        }

        public static SimpleDialog showDialogWithDefaults(Fragment fragment, String tag, String title, String message,
                String positiveButtonText, String negativeButtonText, String neutralButtonText, Bundle additionalArgs, int mask) {
            return showWithDefaults(fragment, tag, title, message, positiveButtonText, negativeButtonText,
                    neutralButtonText, additionalArgs, mask);
        }

        public static void setResultListener(Fragment fragment, String requestKey, Function2<? super BaseDialog.DialogAction, ? super Bundle, Unit> function2) {
            BaseDialog.DialogHelper.setFragmentResultListener(fragment, requestKey, new ActionCallback(function2));
        }
    }

    /**
     * Adapts a (DialogAction, Bundle) callback to the result listener by passing the
     * additionalArgs Bundle from the result in place of the whole result.
     */
    public static final class ActionCallback extends Lambda implements Function2 {
        public final Function2<BaseDialog.DialogAction, Bundle, Unit> callback;

        public ActionCallback(Function2<? super BaseDialog.DialogAction, ? super Bundle, Unit> function2) {
            super(2);
            this.callback = (Function2<BaseDialog.DialogAction, Bundle, Unit>) function2;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            BaseDialog.DialogAction action = (BaseDialog.DialogAction) obj;
            Bundle bundle = (Bundle) obj2;
            Intrinsics.checkNotNullParameter(action, "action");
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The result must carry a Bundle under additionalArgs; otherwise
            // IllegalArgumentException is thrown and the callback is not called.
            Object value = bundle.get("additionalArgs");
            if (!(value instanceof Bundle)) {
                value = null;
            }
            Bundle additionalArgs = (Bundle) value;
            if (additionalArgs != null) {
                this.callback.invoke(action, additionalArgs);
                return Unit.INSTANCE;
            }
            throw new IllegalArgumentException("Bundle.getValue(additionalArgs) returned null".toString());
        }
    }

    static {
        new Companion();
    }
}
