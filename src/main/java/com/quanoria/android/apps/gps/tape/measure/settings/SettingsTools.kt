/*
 * Reads user settings from the shared preferences held by ApplicationContext and turns stored
 * string indices into concrete values: tracking time and distance intervals, a shutdown delay, an
 * accuracy limit, and formatted coordinate, distance and accuracy text. A missing, unparsable or
 * unknown index falls to a default branch, and a null sharedPreferences reaches that same branch.
 * Coordinates go from convertLatLng to the hemisphere helpers, which prefix a letter and pass the
 * absolute value to getDegreeSuffix to pick a degree, minute or second renderer. updateUnits
 * stores a default displacement unit from a country code taken from the SIM, the network or CDMA
 * home operator, or the locale.
 */
package com.quanoria.android.apps.gps.tape.measure.settings

import android.content.Context
import android.location.Location
import android.os.Build
import android.telephony.TelephonyManager
import com.quanoria.android.apps.gps.tape.measure.application.ApplicationContext
import kotlin.math.abs

object SettingsTools {

    const val KEY_TIME_INTERVAL = "timeInterval"
    const val KEY_DISTANCE_INTERVAL = "distanceInterval"
    const val KEY_FIRST = "first4"
    const val KEY_LANGUAGE = "languages"
    private const val KEY_MIN_ACCURACY = "accuracyUn2"
    private const val KEY_FINISH_TIME = "gpsAlive2"

    const val KEY_SOS_CATEGORY = "sos_category"
    const val KEY_RESCUE_NUMBER = "rescueNumber"
    const val KEY_RESCUE_MESSAGE = "rescueMessage"
    const val KEY_CONTACT_US = "contactUs"
    private const val KEY_DISPLACEMENT_UNIT = "displacementUn2"
    private const val KEY_COORDINATES_FORMAT = "coordinatorFo2"
    const val KEY_VERSION = "version"

    /**
     * The chosen value is in seconds and is scaled to milliseconds, so index "3" gives 30 * 1000L
     * = 30000; a missing or non-numeric value gives 5000, the same as index "1".
     */
    val timeInterval
        get() = when (ApplicationContext.sharedPreferences?.getString(
            KEY_TIME_INTERVAL, null)?.toIntOrNull()) {
            0 -> 0
            1 -> 5
            2 -> 10
            3 -> 30
            4 -> 60
            else -> 5
        } * 1000L

    /**
     * Unlike timeInterval this value is not scaled; a missing or unknown index gives 5f, the same
     * as index "1".
     */
    val moveInterval
        get() = when (ApplicationContext.sharedPreferences?.getString(
            KEY_DISTANCE_INTERVAL, null)?.toIntOrNull()) {
            0 -> 0
            1 -> 5
            2 -> 50
            3 -> 500
            4 -> 1000
            else -> 5
        }.toFloat()

    /**
     * Matched as a raw string and returned in milliseconds: "0" gives 30000, while "1", null and
     * any other value give 60000.
     */
    val closeTime
        get() = when (ApplicationContext.sharedPreferences?.getString(KEY_FINISH_TIME, null)) {
            "0" -> 30 * 1000 // 30s
            "1" -> 60 * 1000 // 1m
            "2" -> 5 * 60 * 1000 // 5m
            else -> 60 * 1000 // 1m
        }

    /**
     * Returns null unless both values are present. A missing format reads as "0". Format indices
     * and helper types differ by one: format "1" passes type "0" (seconds), "3" passes "2"
     * (degrees). The decimal form keeps the sign and adds a trailing space, so -33.5 gives
     * "-33.500000 ".
     */
    fun convertLatLng(latitude: Double?, longitude: Double?): Pair<String, String>? = if(latitude != null && longitude != null) {
        when (ApplicationContext.sharedPreferences?.getString(KEY_COORDINATES_FORMAT, "0")) {
            "0" -> "%1\$,.6f ".format(latitude) to "%1\$,.6f ".format(longitude) // DD.DDDDDD
            "1" -> parseDegreesLatitude("0", latitude) to parseDegreesLongitude("0", longitude) // Seconds
            "2" -> parseDegreesLatitude("1", latitude) to parseDegreesLongitude("1", longitude) // Minutes
            "3" -> parseDegreesLatitude("2", latitude) to parseDegreesLongitude("2", longitude) // Degrees
            else -> "%1\$,.6f ".format(latitude) to "%1\$,.6f ".format(longitude) // DD.DDDDDD
        }
    } else null

    /**
     * The sign becomes the "W " or "E " prefix while the suffix helpers use the absolute value, so
     * -122.5 renders as "W " plus the text for 122.5; zero counts as east.
     */
    private fun parseDegreesLongitude(type: String, longitude: Double): String {
        val stringBuilder = StringBuilder()
        if (longitude < 0) {
            stringBuilder.append("W ")
        } else {
            stringBuilder.append("E ")
        }
        stringBuilder.append(getDegreeSuffix(type, longitude))
        return stringBuilder.toString()
    }

    /**
     * Same scheme as longitude with "S " and "N "; a latitude of zero gets "N ".
     */
    private fun parseDegreesLatitude(type: String, latitude: Double): String {
        val stringBuilder = StringBuilder()
        if (latitude < 0) {
            stringBuilder.append("S ")
        } else {
            stringBuilder.append("N ")
        }

        stringBuilder.append(getDegreeSuffix(type, latitude))
        return stringBuilder.toString()
    }

    /**
     * Any type other than "1" or "2" renders as degrees, minutes and seconds.
     */
    private fun getDegreeSuffix(type: String, latLng: Double): String {
        return when (type) {
            "0" -> getSeconds(latLng)
            "1" -> getMinutes(latLng)
            "2" -> getDegrees(latLng)
            else -> getSeconds(latLng)
        }
    }

    private fun getDegrees(latLng: Double): String {
        return "%1\$,.6f ".format(abs(latLng)) + "°"
    }

    private fun getMinutes(latLng: Double): String {
        // Location.FORMAT_MINUTES yields "DDD:MM.MMMMM"; swapping the colon for a degree sign and
        // appending a quote gives "DDD°MM.MMMMM'".
        val min = Location.convert(abs(latLng), Location.FORMAT_MINUTES)
        return min.replace(":", "°") + "'"
    }

    private fun getSeconds(latLng: Double): String {
        val sec = Location.convert(abs(latLng), Location.FORMAT_SECONDS)
        // Location.FORMAT_SECONDS yields "DDD:MM:SS.SSSSS", so splitting on colons gives degrees,
        // minutes and seconds; dropLastWhile removes trailing empty pieces before the three parts
        // are joined with °, ' and ".
        val array = sec.split(Regex(":")).dropLastWhile { it.isEmpty() }.toTypedArray()
        return "${array[0]}°${array[1]}'${array[2]}\""
    }

    /**
     * The input is taken as meters: kilometers divide by 1000, miles divide kilometers by
     * 1.609344, and nautical miles multiply kilometers by 0.539956803. For example, 1609.344 with
     * unit "2" gives "1.00 miles". A missing or unknown unit formats as whole meters.
     */
    fun formatDisplacement(displacement: Double?): String? {
        return if(displacement != null) {
            when (ApplicationContext.sharedPreferences?.getString(KEY_DISPLACEMENT_UNIT, null)) {
                "0" -> { // meters
                    "%.0f m".format(displacement)
                }
                "1" -> {
                    val km = displacement / 1000
                    "%.2f km".format(km)
                }
                "2" -> {
                    val mile = displacement / 1000 / 1.609344
                    "%.2f miles".format(mile)
                }
                "3" -> {
                    val nm = displacement / 1000 * 0.539956803
                    "%.2f nm".format(nm)
                }
                "4" -> {
                    val feet = displacement * 3.2808399
                    "%.0f feet".format(feet)
                }
                "5" -> {
                    val yd = displacement * 1.0936133
                    "%.0f yd".format(yd)
                }
                else -> {
                    "%.0f m".format(displacement)
                }
            }
        } else
            null
    }

    fun formatAccuracy(accuracy: Double?): String? {
        return if(accuracy != null) {
            "%.0f m".format(accuracy)
        } else
            null
    }

    /**
     * A missing or unknown index gives 400, the same as "4".
     */
    fun getAccuracyLimit() = when (ApplicationContext.sharedPreferences?.getString(
        KEY_MIN_ACCURACY, null)) {
        "0" -> 20
        "1" -> 40
        "2" -> 50
        "3" -> 75
        "4" -> 400
        else -> 400
    }

    /**
     * Only the three listed codes overwrite the unit ("5" selects yards and "4" selects feet in
     * formatDisplacement); any other country leaves the stored choice as it is. Nothing runs when
     * sharedPreferences is null, and apply() writes without blocking.
     */
    fun updateUnits(context: Context) {
        ApplicationContext.sharedPreferences?.let { sharedPreferences->
            val country = getDeviceCountryCode(context)
            ApplicationContext.log("COUNTRY = $country")

            when (country) {
                "us" -> { // United States
                    sharedPreferences.edit().putString(KEY_DISPLACEMENT_UNIT, "5").apply()
                }
                "uk" -> { // United Kingdom
                    sharedPreferences.edit().putString(KEY_DISPLACEMENT_UNIT, "4").apply()
                }
                "ja" -> { // Japan
                    sharedPreferences.edit().putString(KEY_DISPLACEMENT_UNIT, "4").apply()
                }
            }
        }
    }

    /**
     * The sources are tried in order: SIM, then network or CDMA home operator, then locale
     * country. Each is accepted only if it has exactly two characters and is returned lowercased;
     * "xx" comes back when none qualify. The nullable cast lets a missing telephony service skip
     * straight to the locale.
     */
    private fun getDeviceCountryCode(context: Context): String {

        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?

        // query first getSimCountryIso()
        val simCountry = tm?.simCountryIso
        if (simCountry != null && simCountry.length == 2) { // SIM country code is available
            return simCountry.lowercase()
        }

        // CDMA devices read the home operator, others the network country code
        val networkCountry = if (tm != null && tm.phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
            getCDMACountryIso()
        } else {
            tm?.networkCountryIso
        }
        if (networkCountry != null && networkCountry.length == 2) { // network country code is available
            return networkCountry.lowercase()
        }

        // if everything else is not available –> fall back to language
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0]
        } else {
            context.resources.configuration.locale
        }

        val countryCode = locale.country
        return if (countryCode.length == 2) {
            countryCode.lowercase()
        } else {
            "xx" // total fallback
        }
    }

    /**
     * Reads a system property through reflection. Any failure, such as a missing class or method,
     * a value shorter than three characters for substring, or non-numeric digits for toInt, is
     * caught and printed, and null is returned. Codes come back uppercase and the caller
     * lowercases them.
     */
    private fun getCDMACountryIso(): String? {

        try {
            val systemProperties = Class.forName("android.os.SystemProperties")
            val get = systemProperties.getMethod("get", String::class.java)

            // get current MCC
            var mccString = get.invoke(systemProperties, "ro.cdma.home.operator.numeric") as String
            // only first 3 digits are needed
            mccString = mccString.substring(0, 3)
            val mccArray = mccString.toInt()

            return when (mccArray) {
                204 -> "NL"
                232 -> "AT"
                247 -> "LV"
                255 -> "UA"
                262 -> "DE"
                283 -> "AM"
                310, 311, 312, 316 -> "US"
                330 -> "PR"
                414 -> "MM"
                434 -> "UZ"
                450 -> "KR"
                455 -> "MO"
                460 -> "CN"
                619 -> "SL"
                634 -> "SD"
                else -> null // no known country for this MCC
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
        return null
    }
}
