/*
 * Converts between the stored "languages" preference, a numeric string from "0" to "11", and a
 * language code, and applies that language to a Context. setFirstLang takes the device's default
 * language, stores its index and applies it. setLocale(context) reads the stored index and applies
 * it. getLocale only builds the Locale for that index. Every path also sets the JVM default
 * Locale. On N and above the result is a new configuration context; on older versions the existing
 * resources are updated in place and the same context comes back.
 */
package com.quanoria.android.apps.gps.tape.measure.utils

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import com.quanoria.android.apps.gps.tape.measure.application.ApplicationContext
import java.util.Locale
import kotlin.text.toIntOrNull

/**
 * Utility class to help set the language
 */

object LanguageTools {

    /**
     * Any null, non-numeric or out-of-range value falls back to English; for example "4" gives
     * "ru" and "12" gives "en".
     */
    private fun getLangString(num: String?): String {

        return when (num?.toIntOrNull()) {
            0 -> "en"
            1 -> "es"
            2 -> "de"
            3 -> "pt"
            4 -> "ru"
            5 -> "fr"
            6 -> "it"
            7 -> "ja"
            8 -> "tr"
            9 -> "hi"
            10 -> "in"
            11 -> "ko"
            else -> "en"
        }
    }

    /**
     * The inverse of getLangString; any device language not listed is stored as "0", so it later
     * resolves to English.
     */
    private fun getKeyString(lang: String): String {

        return when (lang) {
            "en" -> "0"
            "es" -> "1"
            "de" -> "2"
            "pt" -> "3"
            "ru" -> "4"
            "fr" -> "5"
            "it" -> "6"
            "ja" -> "7"
            "tr" -> "8"
            "hi" -> "9"
            "in" -> "10"
            "ko" -> "11"
            else -> "0"
        }
    }

    /**
     * Takes a stored index string, not a language code, and converts it first.
     */
    private fun setLocale(language: String?, context: Context): Context {

        val lang = getLangString(language)

        return if (SDK_INT >= Build.VERSION_CODES.N) {
            updateResources(context, lang)
        } else {
            updateResourcesLegacy(context, lang)
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun updateResources(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)

        val configuration: Configuration = context.resources.configuration
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)

        // The new locale reaches resources only through the returned context.
        return context.createConfigurationContext(configuration)
    }

    @Suppress("DEPRECATION")
    private fun updateResourcesLegacy(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)

        val resources: Resources = context.resources

        val configuration: Configuration = resources.configuration
        configuration.locale = locale

        // Layout direction, which matters for right-to-left scripts, is set only on API 17 and
        // above.
        if (SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale)
        }

        resources.updateConfiguration(configuration, resources.displayMetrics)

        // The same context is returned, because its resources were updated in place.
        return context
    }

    fun setFirstLang(context: Context): Context {

        val sharedPref = ApplicationContext.sharedPreferences
        val language = Locale.getDefault().language

        // For example, a device language of "de" is stored as "2" and then applied as German.
        val keyString = getKeyString(language)
        sharedPref?.edit()?.putBoolean("first4", false)?.apply()
        sharedPref?.edit()?.putString("languages", keyString)?.apply()
        return setLocale(keyString, context)
    }

    fun setLocale(context: Context): Context {
        val sharedPref = ApplicationContext.sharedPreferences
        // With no stored value this is "0", English; with null preferences the null becomes "en"
        // in getLangString.
        val language = sharedPref?.getString("languages", "0")
        return setLocale(language, context)
    }

    fun getLocale(): Locale {

        val sharedPref = ApplicationContext.sharedPreferences
        val language = sharedPref?.getString("languages", "0")
        return Locale(getLangString(language))
    }


}
