package ads.block;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quanoria.android.apps.gps.tape.measure.R;

import app.ads.AdsManager;
import app.auth.terms.AuthTermsDialog;
import app.dialog2.BaseDialog;
import app.ui.ext.ExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import od.v_2;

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
        // classId 0 expects a BlockUserFragment, 1 an AuthTermsDialog and anything else a v_2; a
        // mismatched target fails with ClassCastException on click.
        switch (this.classId) {
            case 0:
                {
                    BlockUserFragment fragment = (BlockUserFragment) this.target;
                    Function1<FragmentActivity, Unit> premiumAction = AdsManager.getSettings().getPremiumAction();
                    // With no premium action configured the user gets a toast instead; with one
                    // but no attached activity, nothing happens.
                    if (premiumAction != null) {
                        FragmentActivity activity = fragment.getActivity();
                        if (activity != null) {
                            premiumAction.invoke(activity);
                        }
                    } else {
                        ExtensionsKt.showToast(fragment, ExtensionsKt.getString(R.string.noPremiumOptionForThisApp, fragment));
                    }
                    return;
                }
            case 1:
                {
                    AuthTermsDialog dialog = (AuthTermsDialog) this.target;
                    BaseDialog.Action.Accept action = BaseDialog.Action.Accept.INSTANCE;
                    // The action is assigned before dismiss() so it is already in place when the
                    // dialog closes.
                    dialog.action = action;
                    dialog.dismiss();
                    return;
                }
            default:
                {
                    v_2 delegate = (v_2) this.target;
                    TextView editText = delegate.f;
                    if (editText != null) {
                        // Changing the transformation method can move the cursor, so the selection
                        // end is saved first and restored below; a negative value (no selection)
                        // is not restored.
                        int selectionEnd = editText.getSelectionEnd();
                        TextView field = delegate.f;
                        // Toggles between hidden and visible password text
                        if (field != null && field.getTransformationMethod() instanceof PasswordTransformationMethod) {
                            delegate.f.setTransformationMethod(null);
                        } else {
                            delegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                        if (selectionEnd >= 0) {
                            delegate.f.setSelection(selectionEnd);
                        }
                        delegate.q();
                    }
                    return;
                }
        }
    }
}
