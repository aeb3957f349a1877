/*
 * Launches the activity's outgoing actions: store and developer pages, text sharing of the app and
 * of the current position, an SMS to a stored rescue number, the map screen, and the
 * recommendations dialog and list. Each method builds an Intent from resources, preferences or the
 * given data, and some first check that an app can handle it, showing a toast otherwise.
 * Coordinates are formatted through SettingsTools.convertLatLng, while the maps link is built from
 * the raw values. The only state kept is the RecommendationViewer, which initRecommendationViewer
 * must create before openRecommendations does anything.
 */
package com.quanoria.android.apps.gps.tape.measure.main

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.free.android.app.coolappslibrary.RecommendationViewer
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.gps.tape.measure.application.ApplicationContext
import com.quanoria.android.apps.gps.tape.measure.application.toMString
import com.quanoria.android.apps.gps.tape.measure.database.StartEndLatLng
import com.quanoria.android.apps.gps.tape.measure.map.MapsActivity
import com.quanoria.android.apps.gps.tape.measure.settings.SettingsTools
import com.quanoria.android.apps.gps.tape.measure.utils.OneToast
import com.quanoria.android.apps.gps.tape.measure.view.FragmentHolder
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView

internal class MainViewRouter(private val activity: FragmentActivity, private val fragmentHolder: FragmentHolder) {

    /**
     * Null until initRecommendationViewer runs; every use goes through a safe call.
     */
    private var recommendationViewer: RecommendationViewer? = null

    // Enlarges the icon of the first bottom navigation item by half
    fun setSosSize() {
        val bottomNavigationView = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // Assumes the first child of the bottom navigation is its menu view; any other child type
        // throws ClassCastException here.
        val bottomNavigationMenuView = bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
        val view = bottomNavigationMenuView.getChildAt(0)
        val icon = view.findViewById<View>(R.id.icon)
        val params = icon.layoutParams
        // The result is truncated to an integer, so a 25 px icon becomes 37 px.
        params.height = (params.height * 1.5).toInt()
        params.width = (params.width * 1.5).toInt()
        icon.layoutParams = params
    }

    fun rateUs() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("market://details?id=com.quanoria.android.apps.gps.tape.measure")

        // Starting an intent that no app can resolve would throw ActivityNotFoundException, so the
        // store page opens only when something handles it.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            OneToast.show(R.string.noApplicationToOpenWith)
        }
    }

    fun moreApps() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")
        // Same resolve-or-toast pattern as rateUs, applied to the developer page.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            OneToast.show(R.string.noApplicationToOpenWith)
        }
    }

    fun shareApp() {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        val shareBody = promoteText
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        sharingIntent.type = "text/plain"
        // The subject joins the app name and the recommendation title with a single space.
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.appNameTapeMeasure) + " " + activity.getString(R.string.recTitle))
        activity.startActivity(Intent.createChooser(sharingIntent, activity.getString(R.string.chooser)))
    }

    /**
     * Rebuilt from string resources on every read, in the form description, app name, second
     * description, colon, link.
     */
    private val promoteText: String
        get() = activity.getString(R.string.recDesc) +
                " " + activity.getString(R.string.appNameTapeMeasure) +
                " " + activity.getString(R.string.recDesc2) +
                ": " + "http://bit.ly/2ELviG7"

    fun openMaps(data: ArrayList<StartEndLatLng>) {
        // An empty list shows a toast instead of opening the map screen.
        if (data.isEmpty()) {
            OneToast.show(R.string.noSavedLocations)
            return
        }
        val intent = Intent(activity, MapsActivity::class.java)
        // MapsActivity must read the list back with this same key.
        intent.putParcelableArrayListExtra("mapsParcelableKey", data)
        activity.startActivity(intent)
    }

    fun sendSmsData(location: Location?) {

        val sharedPref = ApplicationContext.getSharedPreferences()
        // Both a location and the preferences are required; otherwise the noDataShare toast is
        // shown.
        if (location != null && sharedPref != null) {
            // A missing number or message falls back to an empty string, so the sms uri may carry
            // no recipient.
            val rescueNumber = sharedPref.getString("rescueNumber", null)
                    ?: ""
            val rescueMessage = sharedPref.getString("rescueMessage", null)
                    ?: ""
            val formatedLatLon = SettingsTools.convertLatLng(location.latitude, location.longitude)
            val fullMessage = StringBuilder()
            // The body holds a heading, then the latitude and longitude lines from convertLatLng,
            // a maps query link built from the unformatted coordinates, and finally the user's
            // rescue message.
            fullMessage.append(activity.getString(R.string.myLocalization) + ":" + "\n")
            fullMessage.append(activity.getString(R.string.latitude) + ": ").append("${formatedLatLon?.first.toMString()}\n")
            fullMessage.append(activity.getString(R.string.longitude) + ": ").append("${formatedLatLon?.second.toMString()}\n")
            val url = "https://maps.google.com/?q=" + location.latitude + "," + location.longitude
            fullMessage.append("$url\n")
            fullMessage.append(rescueMessage)
            val smsIntent = Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + rescueNumber))
            smsIntent.putExtra("sms_body", fullMessage.toString())

            // The resolve check runs on the chooser wrapper rather than on the SMS intent itself.
            val i = Intent.createChooser(smsIntent, activity.getString(R.string.chooser))
            if (i.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(i)
            } else {
                OneToast.show(R.string.noApplicationToOpenWith)
            }
        } else {
            OneToast.show(R.string.noDataShare)
        }
    }

    fun initRecommendationViewer() {
        // On the first call the field is still null, so no dialog appears; on later calls the
        // previous viewer shows the rate dialog before a fresh viewer replaces it.
        recommendationViewer?.showRateAppDialog(activity)
        recommendationViewer = RecommendationViewer.Builder()
                .setApplicationId("com.quanoria.android.apps.gps.tape.measure")
                .cacheData(activity)
                .build()
    }

    fun openRecommendations(mainContainer: View) {
        // Does nothing until initRecommendationViewer has run.
        recommendationViewer?.openCoolApps(activity, mainContainer)
    }

    fun shareData(cacheModel: CacheModel) {
        // Sharing needs both current coordinates; the identity comparison with null behaves the
        // same as equality here, and the noDataShare toast shows otherwise.
        if (cacheModel.latCurrent !== null && cacheModel.lngCurrent !== null) {
            val convertedLatLon = SettingsTools.convertLatLng(cacheModel.latCurrent, cacheModel.lngCurrent)

            val sharingIntent = Intent()
            val shareBody = StringBuilder()
            shareBody.append(activity.getString(R.string.latitude) + " (LAT): ").append("${convertedLatLon?.first.toMString()}\n")
            shareBody.append(activity.getString(R.string.longitude) + " (LONG): ").append("${convertedLatLon?.second.toMString()}\n")
            val url = "https://maps.google.com/?q=" + cacheModel.latCurrent + "," + cacheModel.lngCurrent
            shareBody.append("$url\n\n")
            // The displacement and accuracy lines are added only when those values exist, each
            // formatted by SettingsTools.
            if (cacheModel.displacement !== null) {
                shareBody.append(activity.getString(R.string.displacement) + ": " +
                        SettingsTools.formatDisplacement(cacheModel.displacement).toMString() + "\n")
            }
            if (cacheModel.accuracy !== null) {
                shareBody.append(activity.getString(R.string.accuracy) + ": " +
                        SettingsTools.formatAccuracy(cacheModel.accuracy).toMString() + "\n")
            }
            // A separator, the app name, the recommendation title and the promotional link close
            // the message.
            shareBody.append("\n--------------\n\n")
            shareBody.append(activity.getString(R.string.appNameTapeMeasure) + " - ")
            shareBody.append(activity.getString(R.string.recTitle) + "\nhttp://bit.ly/2ELviG7\n")

            sharingIntent.action = Intent.ACTION_SEND
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody.toString())
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.myLocalization))
            activity.startActivity(Intent.createChooser(sharingIntent, activity.getString(R.string.chooser)))
        } else {
            OneToast.show(R.string.noDataShare)
        }
    }
}
