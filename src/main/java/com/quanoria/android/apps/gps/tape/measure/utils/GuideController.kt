/*
 * Runs a step-by-step tooltip tour over the main screen and offers a first-launch check. startTour
 * resets the state and shows step 0. Each later call to checkGuide, while a tour is active,
 * removes the current tooltip and shows the step for the new tourCounter. setTour advances the
 * counter only when a tooltip is shown, and it ends the tour on a missing view or an error. Step 7
 * shows no tooltip; it opens the navigation drawer and resets everything. checkTour, tourCounter
 * and mTourGuideHandler are shared by all these methods.
 */
package com.quanoria.android.apps.gps.tape.measure.utils

import android.app.Activity
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.gps.tape.measure.application.ApplicationContext
import com.quanoria.android.apps.gps.tape.measure.settings.SettingsTools
import com.quanoria.android.apps.gps.tape.measure.view.FragmentHolder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import tourguide.tourguide.Overlay
import tourguide.tourguide.ToolTip
import tourguide.tourguide.TourGuide

/**
 * Manages the tour guides
 */

class GuideController(private val activity: Activity, private val onClickListener: View.OnClickListener, private val fragmentHolder: FragmentHolder) {

    /**
     * True only between startTour and stopGuide; while it is false, checkGuide does nothing and
     * returns false.
     */
    private var checkTour = false
    /**
     * Index of the next step to show; nextTour picks its case from this value.
     */
    private var tourCounter = 0
    private val firstTimeKey = "firstTimeKey"
    /**
     * Kept so cleanUp can remove the tooltip on screen before the next one is played.
     */
    private var mTourGuideHandler: TourGuide? = null

    /**
     * Builds a click-technique tooltip whose overlay sends clicks to onClickListener. A null view,
     * or any throw while building or playing, ends the whole tour instead of skipping the step.
     */
    private fun setTour(title: Int, description: Int, view: View?, gravity: Int) {
        if (view != null) {
            try {
                val overlay = Overlay()
                overlay.setOnClickListener(onClickListener)
                mTourGuideHandler = TourGuide.init(activity).with(TourGuide.Technique.Click)
                    .setToolTip(
                        ToolTip()
                            .setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark))
                            .setShadow(true)
                            .setTitle(activity.getString(title))
                            .setGravity(gravity)
                            .setDescription(activity.getString(description))
                    )
                    .setOverlay(overlay)
                    .playOn(view)
                // Incremented only after playOn returns, so a failed step is never counted.
                tourCounter++
            } catch (e: Throwable) {
                stopGuide()
            }
        } else {
            stopGuide()
        }
    }


    /**
     * Maps the counter to a step. For example, startTour sets 0, which targets latitudeSaved; that
     * step's setTour raises the counter to 1, so the next checkGuide targets latitudeCurrent.
     * Steps 3 and 6 search the activity's views, and the others search the main fragment's view.
     */
    private fun nextTour() {

        //ugly but more readable

        when(tourCounter){
            0 ->{
                setTour(
                    R.string.guide3,R.string.guide4, fragmentHolder.mainFragment?.view!!.findViewById<AppCompatTextView>(R.id.latitudeSaved),
                    Gravity.BOTTOM)
            }
            1 ->{
                setTour(
                    R.string.guide1,R.string.guide2, fragmentHolder.mainFragment?.view!!.findViewById<AppCompatTextView>(R.id.latitudeCurrent),
                    Gravity.BOTTOM)
            }
            2 ->{
                setTour(
                    R.string.guide5,R.string.guide6, fragmentHolder.mainFragment?.view!!.findViewById<AppCompatTextView>(R.id.displacement),
                    Gravity.BOTTOM)
            }
            3 ->{
                setTour(
                    R.string.guide27,R.string.guide28,  activity.findViewById<View>(R.id.action_add_location),
                    Gravity.BOTTOM)
            }
            4 ->{
                setTour(
                    R.string.guide29,R.string.guide30, fragmentHolder.mainFragment?.view!!.findViewById<FloatingActionButton>(R.id.location_fab),
                    Gravity.BOTTOM)
            }
            5 ->{
                setTour(
                    R.string.guide17,R.string.guide18,
                    fragmentHolder.mainFragment?.view!!.findViewById<AppCompatButton>(R.id.googlemaps),
                    Gravity.TOP)
            }
            6 ->{

                setTour(
                    R.string.guide15,R.string.guide16,
                    activity.findViewById<AppCompatImageButton>(R.id.menuIcoHidden),
                    Gravity.BOTTOM
                )
            }
            // The last step shows no tooltip: it opens the drawer from the start edge, then
            // stopGuide resets the counter to 0 and clears the flag.
            7 ->{
                val menuDrawerLayout = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
                menuDrawerLayout.openDrawer(GravityCompat.START)
                stopGuide()
            }
        }
    }

    /**
     * Resets the state first, then removes the tooltip on screen.
     */
    private fun stopGuide() {
        ApplicationContext.log("STOPPING GUIDE")
        checkTour = false
        tourCounter = 0

        cleanUp()
    }

    /**
     * Resets the counter so a new tour always begins at step 0, even if a tour was already
     * running.
     */
    fun startTour() {
        ApplicationContext.log("STARTING GUIDE")
        checkTour = true
        tourCounter = 0
        nextTour()
    }

    /**
     * Runs once per install: the key defaults to true, and it is written as false right after the
     * units are updated. Then it fires the draw_help action of the navigation menu as if that item
     * were picked.
     */
    fun checkFirstTime(){
        val sharedPref = ApplicationContext.sharedPreferences
        // If sharedPreferences is null, the comparison is false and nothing runs.
        if (sharedPref?.getBoolean(firstTimeKey, true) == true) {
            SettingsTools.updateUnits(activity)
            sharedPref.edit().putBoolean(firstTimeKey, false).apply()

            val navView: NavigationView = activity.findViewById(R.id.navigation)
            val menu = navView.menu
            menu.performIdentifierAction(R.id.draw_help, 0)
        }
    }

    /**
     * Returns true when a tour consumed the event, so the caller can tell a tour step from a
     * normal click.
     */
    fun checkGuide(): Boolean {
        if (checkTour) {

            // The old tooltip must be removed before nextTour plays the next one on another view.
            cleanUp()
            nextTour()
            return true
        }
        return false
    }

    /**
     * If the library cleanup throws, the tour state is reset. The handler is nulled in both cases.
     */
    private fun cleanUp() {
        try {
            mTourGuideHandler?.cleanUp()
        } catch (e: Throwable) {
            checkTour = false
            tourCounter = 0
        }
        mTourGuideHandler = null
    }


}
