/*
 * Logs an analytics event, then opens BillingInvitationFragment in a FullscreenActivity with
 * arguments built for the given invitation index.
 */
package billing.invitation

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.withResumed
import app.firebase.FirebaseManager
import app.premium.GroupBundleFactory
import com.quanoria.android.apps.base.ui.lib.android.activity.FullscreenActivity

internal suspend fun showInvitation(
    invitationIndex: Int,
    context: FragmentActivity,
    fromTask: Boolean
) = context.lifecycle.withResumed {
    FirebaseManager.logSimpleEvent("ShowPremiumInvitation")

    val bundle = FullscreenActivity.FragmentArgs.createArguments(
        BillingInvitationFragment::class, requireNotNull(GroupBundleFactory.instance).createArgs(invitationIndex)
    )
    val intent = Intent(context, FullscreenActivity::class.java).apply {
        putExtras(bundle)
        // Assigning flags replaces all earlier flags; launches from a task keep the default
        // transition.
        if (!fromTask) flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
    }
    context.startActivity(intent)
}
