/*
 * Builds the settings screen from an XML preference resource and keeps it in step with stored
 * values. On creation it sets the version row, makes the contact row open an email chooser, and
 * gives the rescue number a phone-style input. It then fills the summaries and hides the SOS
 * category when the device can't send SMS. While the fragment is resumed it listens for preference
 * changes. On each change it turns empty rescue fields into null, refreshes the summaries, and
 * recreates the activity after a language change.
 */
package com.quanoria.android.apps.gps.tape.measure.settings

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.InputType
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.gps.tape.measure.application.ApplicationContext
import com.quanoria.android.apps.gps.tape.measure.utils.OneToast

class SettingsFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {

        setPreferencesFromResource(R.xml.preferences, rootKey)

        findPreference<Preference>("version")?.let {
            it.summary = "3.08 (72)"
        }

        findPreference<Preference>("contactUs")?.let {
            it.setOnPreferenceClickListener {
                sendContactUsMessage()
                true
            }
        }

        findPreference<EditTextPreference>("rescueNumber")?.let {
            it.setOnBindEditTextListener { editText -> editText.inputType = InputType.TYPE_CLASS_PHONE }
        }

        // Runs after the resource is inflated, because both steps look up preferences by key and
        // would find nothing before it.
        updateDescriptions()
        checkSms()
    }

    private fun checkSms() {
        if (ApplicationContext.canSendSMS()) return
        findPreference<PreferenceCategory>("sos_category")?.let { it.isVisible = false }
    }

    private fun sendContactUsMessage() {
        activity?.let { activity ->

            val text = "\n" +
                    "\n" + getString(R.string.contactUsText1) + ": " + getString(R.string.appNameTapeMeasure) + "\n" +
                    getString(R.string.contactUsText2) + ": " + "3.08 (72)\n" +
                    getString(R.string.contactUsText3) + ": " + Build.MANUFACTURER + " " + Build.MODEL + "\n" +
                    getString(R.string.contactUsText4) + ": " + Build.VERSION.RELEASE + "\n"

            val email = Intent()
            email.action = Intent.ACTION_SENDTO // Only email apps handle this.
            email.data = Uri.parse("mailto:")
            email.putExtra(Intent.EXTRA_EMAIL, arrayOf("developer@mail.example"))
            email.putExtra(Intent.EXTRA_TEXT, text)
            email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.helloDevelopers))
            val chooser = Intent.createChooser(email, activity.getString(R.string.chooser))
            // Checks for a handler first, because starting an intent that nothing can handle would
            // throw; a toast is shown instead.
            if (chooser.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(chooser)
            } else {
                OneToast.show(R.string.noApplicationToOpenWith)
            }
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        checkEmpty()
        updateDescriptions()
        // Recreating the activity rebuilds its views so the newly chosen language takes effect.
        if (key == "languages") activity?.recreate()
    }

    /**
     * Clearing a field stores an empty string, and writing null removes the key so
     * updateDescriptions falls back to the default text. The write fires this listener again, but
     * the value is then null, so the check stops there.
     */
    private fun checkEmpty() {
        preferenceManager.sharedPreferences.let {
            if (it.getString("rescueNumber", null)?.isEmpty() == true) {
                it.edit().putString("rescueNumber", null).apply()
            }
            if (it.getString("rescueMessage", null)?.isEmpty() == true) {
                it.edit().putString("rescueMessage", null).apply()
            }
        }
    }

    private fun updateDescriptions() {
        // Each summary shows the saved value, or the default description resource when nothing is
        // stored.
        preferenceManager.sharedPreferences.let { prefs ->
            findPreference<Preference>("rescueNumber")?.let { it.summary = prefs.getString("rescueNumber", null) ?: getString(R.string.rescueNumberDesc) }
            findPreference<Preference>("rescueMessage")?.let { it.summary = prefs.getString("rescueMessage", null) ?: getString(R.string.rescueMessageDesc) }
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener is registered only while the fragment is resumed and removed in onPause, so
        // a paused fragment does not handle changes.
        preferenceManager.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        preferenceManager.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
        super.onPause()
    }

}
