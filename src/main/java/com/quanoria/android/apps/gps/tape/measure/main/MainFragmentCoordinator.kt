/*
 * Switches the activity's single content frame between the main, settings and saved-locations
 * screens, and keeps the toolbar title, the delete and add-location menu items and the bottom
 * navigation in step. Each open method checks its own slot in the shared FragmentHolder, calls
 * clear on the holder, stores the new fragment and the tab id it belongs to in oldFragmentId, and
 * then replaces the frame contents. That oldFragmentId is what goBackIfInWrongTab reselects, so a
 * tab selected through the rewarded-ad path can be undone by returning the navigation to the
 * screen last loaded here.
 */
package com.quanoria.android.apps.gps.tape.measure.main

import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.quanoria.android.apps.ads.main.AdvertViewer
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.gps.tape.measure.recycle.RecycleFragment
import com.quanoria.android.apps.gps.tape.measure.settings.SettingsFragment
import com.quanoria.android.apps.gps.tape.measure.view.FragmentHolder
import com.google.android.material.bottomnavigation.BottomNavigationView

internal class MainFragmentCoordinator(private val activity: AppCompatActivity, private val fragmentHolder: FragmentHolder) {

    /**
     * True from the start of openTabAfterRewardedAd until the ad result is handled; with a null
     * advertViewer it stays true until goBackIfInWrongTab is called from elsewhere.
     */
    var isInWrongTab = false

    fun goBackIfInWrongTab() {
        if (isInWrongTab) {
            isInWrongTab = false
            val bottomNavigation = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
            // Returns the navigation selection to the tab of the screen last loaded by this class.
            bottomNavigation.selectedItemId = fragmentHolder.oldFragmentId
        }
    }

    fun openTabAfterRewardedAd(advertViewer: AdvertViewer?, openTabCallback: () -> Unit) {
        isInWrongTab = true
        // A false result clears the flag and runs openTabCallback, so the following
        // goBackIfInWrongTab does nothing; a true result leaves the flag set, so
        // goBackIfInWrongTab reselects the old tab.
        advertViewer?.checkRewarded { isReward ->
            if (!isReward) {
                isInWrongTab = false
                openTabCallback.invoke()
            }
            goBackIfInWrongTab()
        }
    }

    fun openMain(cacheModel: CacheModel?) {
        // Does nothing when the holder already has a main fragment, so selecting the tab again
        // does not rebuild it.
        if (fragmentHolder.mainFragment === null) {
            changeVisibilityOfMenuItem(R.id.action_delete, false)
            changeVisibilityOfMenuItem(R.id.action_add_location, true)

            fragmentHolder.clear()
            val fragment = MainFragment()
            val data = Bundle()
            // The cache model, which may be null, reaches the fragment as a parcelable argument
            // under the fragment's own key.
            data.putParcelable(fragment.cacheKey, cacheModel)
            fragment.arguments = data

            fragmentHolder.mainFragment = fragment
            fragmentHolder.oldFragmentId = R.id.tab_main
            loadFragment(fragment)
            // The title is set on a later pass of the current thread's looper rather than
            // immediately, unlike on the other two screens.
            Handler().post {
                val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
                toolbar.title = activity.getString(R.string.appNameTapeMeasure)
            }
        }
    }

    fun openSettings() {
        if (fragmentHolder.settingsFragment === null) {
            changeVisibilityOfMenuItem(R.id.action_delete, false)
            changeVisibilityOfMenuItem(R.id.action_add_location, false)
            fragmentHolder.clear()
            val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
            toolbar.title = activity.getString(R.string.settings)

            val fragment = SettingsFragment()
            fragmentHolder.settingsFragment = fragment
            fragmentHolder.oldFragmentId = R.id.tab_settings
            loadFragment(fragment)
        }
    }

    fun openRecycle() {
        if (fragmentHolder.recycleFragment === null) {
            changeVisibilityOfMenuItem(R.id.action_delete, true)
            changeVisibilityOfMenuItem(R.id.action_add_location, false)
            fragmentHolder.clear()
            val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
            toolbar.title = activity.getString(R.string.savedLocations)

            val fragment = RecycleFragment()
            fragmentHolder.recycleFragment = fragment
            fragmentHolder.oldFragmentId = R.id.tab_saved_locations
            loadFragment(fragment)
        }
    }

    private fun changeVisibilityOfMenuItem(menuId: Int, isVisible: Boolean) {
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        val menuItem = toolbar.menu.findItem(menuId)
        // When the menu has no item with that id, nothing changes.
        menuItem?.isVisible = isVisible
    }

    private fun loadFragment(fragment: Fragment) {
        val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.frame_container, fragment)
        // Allows the commit even after the activity has saved its state, at the cost that this
        // change may be lost if that state is restored.
        fragmentTransaction.commitAllowingStateLoss()
    }
}
