/*
 * Handles a click on one settings preference: it first maybe shows an interstitial ad, then
 * matches the preference key against resolved string resources and runs that entry's action. Most
 * branches log a named analytics event and then either start an intent through the fragment,
 * navigate to another graph, open a dialog or hand off to the ad viewer. Two branches launch
 * separate coroutines on the fragment's lifecycle scope, so this function returns without waiting
 * for them.
 */
package app.wear

import app.firebase.FirebaseManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import com.quanoria.android.apps.ads.lib.android.main.showInterstitialAdIfNeeded
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.gps.tape.measure.ui.settings.SettingsFragment
import app.ui.ext.getStringResource
import app.ui.ext.sendUserDataIntent
import app.ui.ext.startIntentFromFragment
import sharing.ShareIntentFactory as AppIntentGenerator
import kotlinx.coroutines.launch
import navargs.emptyNavArgs
import app.measure.util.ViewExtensionsKt.navigateSafely

/**
 * Keys are compared as resolved strings, so a preference is handled only if its key equals one of
 * these resource values exactly.
 */
suspend fun onPreferenceClickCoroutine(
    preference: Preference,
    fragment: SettingsFragment
) {
    // Every key except the remove-ads one triggers the ad check first, including keys that match
    // no branch below.
    if (preference.key != getStringResource(R.string.settingsRemoveAds, fragment)) {
        fragment.advertViewer.showInterstitialAdIfNeeded()
    }

    // The branch conditions are resolved and compared in order, and the first equal one wins; with
    // no else branch, an unmatched key does nothing beyond the ad check.
    when (preference.key) {
        /* Android settings */
        getStringResource(R.string.settingsDeviceSettings, fragment) -> {
            FirebaseManager.logSimpleEvent(FirebaseManager.Channel.DEFAULTS, "DeviceSettingsClick")

            // The generator is read but the intent is built here directly
            fragment.intentGenerator
            // The intent uses the platform action that opens the device's location source settings
            // screen.
            val intent = Intent("android.settings.LOCATION_SOURCE_SETTINGS")

            fragment.startIntentFromFragment(intent)
        }

        /* Contact Us */
        getStringResource(R.string.settingsContactUs, fragment) -> {
            FirebaseManager.logSimpleEvent(FirebaseManager.Channel.DEFAULTS, "ContactUsClick")

            // When the fragment is detached and activity is null, no intent is sent, although the
            // click was already logged.
            fragment.activity?.apply {
                sendUserDataIntent(null)
            }
        }

        /* Connect external device */
        getStringResource(R.string.settingsExternalDevice, fragment) -> {
            // Runs in its own coroutine on the fragment's lifecycle scope, so it is cancelled with
            // that scope and this function does not wait for it.
            fragment.lifecycleScope.launch { fragment.displayPairedDevices() }
        }

        /* Open subscriptions */
        getStringResource(R.string.settingsSubscriptions, fragment) -> {
            FirebaseManager.logSimpleEvent(FirebaseManager.Channel.DEFAULTS, "OpenSubscriptionsClick")

            // The billing helper's purchase extras go along as the navigation arguments for the
            // billing graph.
            navigateSafely(fragment,
                R.id.action_navigation_settings_to_billing_lib_nav_graph,
                fragment.billingHelper.purchaseExtras
            )
        }

        /* More Apps */
        getStringResource(R.string.settingsMoreApps, fragment) -> {
            FirebaseManager.logSimpleEvent(FirebaseManager.Channel.DEFAULTS, "MoreAppsClick")

            // The cast throws ClassCastException if the fragment's generator is some other type;
            // the same holds for the Share, Rate and Privacy branches.
            val generator = fragment.intentGenerator as AppIntentGenerator
            val viewIntent = Intent().apply {
                action = "android.intent.action.VIEW"
                data = Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")
            }
            // Wrapping in a chooser makes the system ask which app should open the link, titled
            // with the chooser string.
            val intent = Intent.createChooser(viewIntent, generator.context.getString(R.string.chooser))

            fragment.startIntentFromFragment(intent)
        }

        /* Share App */
        getStringResource(R.string.settingsShareApp, fragment) -> {
            FirebaseManager.logSimpleEvent(FirebaseManager.Channel.DEFAULTS, "ShareAppClick")

            val generator = fragment.intentGenerator as AppIntentGenerator
            val context = generator.context
            // The subject is the app name, a space, then the title text, so an app name "A" and
            // title "B" give "A B".
            val subject = context.getString(R.string.appNameTapeMeasure) + " " +
                context.getString(R.string.recTitle)
            // The text is recDesc, the app name and recDesc2 joined by spaces, followed by a
            // colon, a space and the share link.
            val text = context.getString(R.string.recDesc) + " " +
                context.getString(R.string.appNameTapeMeasure) + " " +
                context.getString(R.string.recDesc2) +
                ": https://links.example/share-a"
            val sendIntent = Intent().apply {
                action = "android.intent.action.SEND"
                type = "text/plain"
                putExtra("android.intent.extra.SUBJECT", subject)
                putExtra("android.intent.extra.TEXT", text)
            }
            val intent = Intent.createChooser(sendIntent, generator.context.getString(R.string.chooser))

            fragment.startIntentFromFragment(intent)
        }

        /* Rate Us */
        getStringResource(R.string.settingsRateUs, fragment) -> {
            FirebaseManager.logSimpleEvent(FirebaseManager.Channel.DEFAULTS, "RateUsClick")

            val generator = fragment.intentGenerator as AppIntentGenerator
            // The market URI takes its package id from the generator's lifecycleManager name.
            val marketUri = "market://details?id=" + generator.lifecycleManager.name
            val viewIntent = Intent().apply {
                action = "android.intent.action.VIEW"
                data = Uri.parse(marketUri)
            }
            val intent = Intent.createChooser(viewIntent, generator.context.getString(R.string.chooser))

            fragment.startIntentFromFragment(intent)
        }

        /* Privacy Policy */
        getStringResource(R.string.settingsPrivacyPolicy, fragment) -> {
            FirebaseManager.logSimpleEvent(FirebaseManager.Channel.DEFAULTS, "PrivacyPolicyClick")

            val generator = fragment.intentGenerator as AppIntentGenerator
            val viewIntent = Intent().apply {
                action = "android.intent.action.VIEW"
                data = Uri.parse("https://publisher.example/legal/privacy/app.html")
            }
            val intent = Intent.createChooser(viewIntent, generator.context.getString(R.string.chooser))

            fragment.startIntentFromFragment(intent)
        }

        /* Remove ads */
        getStringResource(R.string.settingsRemoveAds, fragment) -> {
            FirebaseManager.logSimpleEvent(FirebaseManager.Channel.DEFAULTS, "RemoveAdsClick")

            // The callback refreshes the remove-ads preference once the remove-ads flow reports
            // back.
            fragment.advertViewer.launchRemoveAds(
                { fragment.updateRemoveAdsPref() },
                true
            )
        }

        /* Rescue Message */
        getStringResource(R.string.settingsRescueMessage, fragment) -> {
            // Passing the preference key lets the dialog tie the edited value to this same
            // preference.
            SettingsFragment.showEditDialog(
                fragment,
                preference.key,
                getStringResource(R.string.rescueMessage, fragment),
                getStringResource(R.string.message, fragment),
                1
            )
        }

        /* Rescue Phone Number */
        getStringResource(R.string.settingsRescuePhoneNumber, fragment) -> {
            // Same dialog as the rescue message, with number texts and the last argument 3 instead
            // of 1.
            SettingsFragment.showEditDialog(
                fragment,
                preference.key,
                getStringResource(R.string.rescueNumber, fragment),
                getStringResource(R.string.phoneNumber, fragment),
                3
            )
        }

        /* Install App on Connected Watch */
        getStringResource(R.string.settingsInstallAppOnWatch, fragment) -> {
            FirebaseManager.logSimpleEvent(FirebaseManager.Channel.DEFAULTS, "InstallAppOnWatchClick")

            // Launched like the paired-devices branch, so the click handler returns before the
            // install work finishes.
            fragment.lifecycleScope.launch { fragment.installAppOnWatch() }
        }

        /* Open Account Settings */
        getStringResource(R.string.settingsAccount, fragment) -> {
            FirebaseManager.logSimpleEvent(FirebaseManager.Channel.DEFAULTS, "AccountClick")

            // The auth graph needs no arguments, so an empty argument set is passed.
            navigateSafely(fragment,
                R.id.action_navigation_settings_to_auth_lib_nav_graph,
                emptyNavArgs()
            )
        }

        /* Open Privacy & Options */
        getStringResource(R.string.settingsPrivacyOptions, fragment) -> {
            FirebaseManager.logSimpleEvent(FirebaseManager.Channel.DEFAULTS, "PrivacyOptionsClick")

            // The ad viewer presents the privacy options; this branch starts no intent or
            // navigation of its own.
            fragment.advertViewer.showPrivacyOptions()
        }
    }
}
