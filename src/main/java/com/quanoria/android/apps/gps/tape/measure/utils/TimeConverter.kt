/*
 * Formats epoch milliseconds as date, year or time strings in the app's chosen locale. A new
 * formatter is built on each call.
 */
package com.quanoria.android.apps.gps.tape.measure.utils

import java.text.SimpleDateFormat
import java.util.Date

object TimeConverter {

    fun getDate(milliseconds: Long): String{
        val sdf = SimpleDateFormat("EEE, dd MMMM", LanguageTools.locale)
        return sdf.format(Date(milliseconds))
    }

    fun getYear(milliseconds: Long): String{
        val sdf = SimpleDateFormat("yyyy", LanguageTools.locale)
        return sdf.format(Date(milliseconds))
    }

    fun getTime(milliseconds: Long): String{
        // A 12-hour clock plus an AM/PM marker.
        val sdf = SimpleDateFormat("hh:mm:ss a", LanguageTools.locale)
        return sdf.format(Date(milliseconds))
    }
}
