/*
 * Shows a terms-of-use dialog whose text holds two HTML links built from the project config, plus
 * an agree button that reports a positive action and closes the dialog. Launcher.show puts a
 * LoginCredentials into the arguments under "mMode". getResultBundle returns that same value under
 * the same key, so a result handler such as ModeArgumentHandler can continue the login flow with
 * it. If a dialog with the tag "AuthTermsDialog" already exists in the parent fragment manager,
 * show reuses it instead of creating a second one.
 */
package app.auth.terms;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.os.BundleKt;

import com.quanoria.android.apps.gps.tape.measure.R;

import app.auth.AuthHelper;
import app.dialog2.BaseDialog;
import app.ui.ext.ExtensionsKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.auth.login.LoginCredentials;
import app.auth.model.ProjectConfig;
import app.navigation.ViewModelFragment;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class AuthTermsDialog extends BaseDialog {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    @Override
    public final BaseDialog.DialogData getDialogData() {
        // Only the layout slot is filled; inflateCustomView depends on that layout containing
        // views with the ids agreeButton and description.
        return new BaseDialog.DialogData(null, null, null, null, null, null, Integer.valueOf(R.layout.auth_dialog_terms), 383);
    }

    @Override
    public final View inflateCustomView(FragmentActivity contextWrapper) {
        // The base class inflates the layout; when it yields null, nothing is wired and null is
        // returned to the caller.
        View view = super.inflateCustomView(contextWrapper);
        if (view != null) {
            ((Button) view.findViewById(R.id.agreeButton)).setOnClickListener(v -> { onClick(requireDialog(), DialogInterface.BUTTON_POSITIVE); dismiss(); });
            TextView textView = (TextView) view.findViewById(R.id.description);
            StringBuilder sb = new StringBuilder();
            String stringResource = ExtensionsKt.getStringResource(R.string.termsOfUse, this);
            ProjectConfig authStore = AuthHelper.authStore;
            // AuthHelper.authStore must be set before the dialog is inflated, otherwise inflation
            // fails with IllegalArgumentException; the link value is inserted into the href
            // exactly as stored.
            if (authStore == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            String str = "<a href=\"" + authStore.termsOfUseLink + "\">" + stringResource + "</a>";
            String stringResource2 = ExtensionsKt.getStringResource(R.string.privacyPolicy, this);
            ProjectConfig authStore2 = AuthHelper.authStore;
            if (authStore2 == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            String str2 = "<a href=\"" + authStore2.privacyPolicyLink + "\">" + stringResource2 + "</a>";
            Context context = getContext();
            // Each line is a string resource formatted with its anchor as the argument, and the
            // two lines are joined by an HTML line break; if the fragment has no context, append
            // receives a null String and writes the text "null".
            StringBuilder firstLine = sb.append(context != null ? context.getString(R.string.bySigningUpYouAre, str) : null).append("<BR>");
            Context context2 = getContext();
            String string = firstLine.append(context2 != null ? context2.getString(R.string.viewOur, str2) : null).toString();
            Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
            // From API 24 the HtmlCompat overload with explicit flags is used; older releases fall
            // back to the single-argument Html.fromHtml.
            textView.setText(Build.VERSION.SDK_INT >= 24 ? HtmlCompat.fromHtml(string, 63) : Html.fromHtml(string));
            // Without LinkMovementMethod the anchors render as link spans but tapping them does
            // nothing.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setLinksClickable(true);
        }
        return view;
    }

    @Override
    public final Bundle getResultBundle(BaseDialog.DialogAction dialogAction) {
        Intrinsics.checkNotNullParameter(dialogAction, "action");
        Pair[] pairArr = new Pair[1];
        // The result is the same for every action: the credentials stored by Launcher.show are
        // read back, and a missing or wrongly typed value throws instead of returning an empty
        // bundle.
        Object obj = requireArguments().get("mMode");
        LoginCredentials loginCredentials = (LoginCredentials) (obj instanceof LoginCredentials ? obj : null);
        if (loginCredentials == null) {
            throw new IllegalArgumentException("Bundle.getValue(mMode) returned null".toString());
        }
        pairArr[0] = new Pair("mMode", loginCredentials);
        return BundleKt.bundleOf(pairArr);
    }

    public static final class Launcher {
        public static void show(ViewModelFragment fragment, LoginCredentials mode) {
            try {
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                Intrinsics.checkNotNullParameter(mode, "mode");
                int defaultCode = BaseDialog.DEFAULT_CODE;
                Bundle bundleOf = BundleKt.bundleOf(new Pair("mMode", mode));
                BaseDialog dialog = null;
                BaseDialog existingDialog = null;

                // When the fragment is not attached, nothing is shown and no error is raised.
                if (fragment.isAdded()) {
                    FragmentManager fragmentManager = fragment.getParentFragmentManager();
                    // A fragment registered under the tag is cast to AuthTermsDialog, so any other
                    // fragment type using that tag would fail with ClassCastException.
                    Fragment existing = fragmentManager.findFragmentByTag("AuthTermsDialog");
                    if (existing != null) {
                        existingDialog = (AuthTermsDialog) existing;
                    }
                    if (existingDialog != null) {
                        existingDialog.showDialog(fragmentManager, fragment, "AuthTermsDialog");
                    } else {
                        // Arguments are set before showDialog so that getResultBundle can find
                        // "mMode" later.
                        Object newInstance = AuthTermsDialog.class.getDeclaredConstructor().newInstance();
                        ((BaseDialog) newInstance).setArguments(bundleOf);
                        ((BaseDialog) newInstance).showDialog(fragmentManager, fragment, "AuthTermsDialog");
                        Intrinsics.checkNotNullExpressionValue(newInstance, "apply(...)");
                        dialog = (BaseDialog) newInstance;
                    }
                }
            } catch (Throwable th) {
                // Any throwable, including checked reflection exceptions, reaches the caller
                // unchanged and unwrapped.
                throw rethrow(th);
            }
        }

        // rethrows checked exceptions from reflection without declaring them
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }
}
