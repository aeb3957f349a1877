/*
 * Drives ActivityPermissionRequester through a real permission round-trip in a simulated activity.
 * The requester's suspending call is started as a coroutine, the request it makes is read from the
 * activity's shadow, and the answer is fed back through onRequestPermissionsResult. The
 * coroutine's result then shows whether the caller sees a grant. A denial must also leave an info
 * dialog that shows the request's first text.
 */
package app.permissions

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.dialog2.MessageDialogFragment
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ActivityPermissionRequesterTest {
    /**
     * Returns the value the coroutine completed with, together with the activity, so callers can
     * look at the fragments it left behind.
     */
    private fun request(grant: Boolean): Pair<Boolean, FragmentActivity> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The lifecycle manager singleton is replaced with one bound to this test's application
        // before the activity is created.
        LifecycleManagerImpl.instance = LifecycleManagerImpl(controller.get().application)
        // The theme is set on the unstarted activity, so it is already in effect when create()
        // inflates anything.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        val activity = controller.create().get()
        // The requester is built while the activity is only created; start() and resume() follow
        // only after it exists.
        val requester = ActivityPermissionRequester(activity, PermissionRequester.PermissionData(
            "Location is needed", "Allow location to measure", listOf(Manifest.permission.ACCESS_FINE_LOCATION)))
        controller.start().resume()
        // async on the lifecycle scope only schedules the coroutine; idling the main looper runs
        // it up to the point where it waits on the system request.
        val answer = activity.lifecycleScope.async { requester.requestPermission() }
        shadowOf(Looper.getMainLooper()).idle()
        val asked = shadowOf(activity).lastRequestedPermission
        // The recorded request must name exactly the permissions given in PermissionData, in the
        // same order.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())
        // On a grant, the shadow application also grants the permission, so a later permission
        // check agrees with the result delivered below.
        if (grant) shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // The result is fed back with the recorded request code and permission array, as the
        // system would deliver it.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(result))
        shadowOf(Looper.getMainLooper()).idle()
        // getCompleted throws if the coroutine has not finished, so the second idle above is what
        // lets it resume and return.
        return answer.getCompleted() to activity
    }

    @Test
    fun grantedRequestResumesWithTrue() {
        val (granted, activity) = request(grant = true)
        assertTrue(granted)
        assertNull(activity.supportFragmentManager.findFragmentByTag("InfoMessage"))
    }

    @Test
    fun deniedRequestResumesWithFalseAndShowsTheDenyText() {
        val (granted, activity) = request(grant = false)
        assertFalse(granted)
        // The denial dialog is found by the tag "InfoMessage". Its "message" argument carries the
        // first PermissionData string.
        val dialog = activity.supportFragmentManager.findFragmentByTag("InfoMessage") as MessageDialogFragment
        assertEquals("Location is needed", dialog.requireArguments().getString("message"))
    }
}
