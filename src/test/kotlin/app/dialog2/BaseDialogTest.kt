/*
 * Checks that a button press in the error dialog reaches a result listener registered on the
 * activity under the dialog's tag. The listener is registered before the dialog is shown. The test
 * then clicks the positive button and idles the looper so the result is delivered.
 */
package app.dialog2

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.ui.ext.showActivityErrorDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseDialogTest {
    @Test
    fun dialogResultReachesListener() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        val activity = controller.setup().get()
        val actions = mutableListOf<BaseDialog.DialogAction>()
        // `setActivityResultListener` is an extension inside `DialogHelper`, so it is only in
        // scope within `with`.
        with(BaseDialog.DialogHelper) {
            // The key "ErrorMessage" must match the tag the error dialog is shown under, as the
            // lookup below also uses it.
            activity.setActivityResultListener("ErrorMessage") { action, _ -> actions += action }
        }
        activity.showActivityErrorDialog("Could not save", IllegalStateException("disk full"))
        // Idling runs the pending fragment transaction; without it `findFragmentByTag` would
        // return null.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("ErrorMessage") as ErrorDialog
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one action is expected, so a duplicate delivery would fail the test.
        assertEquals(listOf<BaseDialog.DialogAction>(BaseDialog.DialogAction.PositiveAction), actions)
    }
}
