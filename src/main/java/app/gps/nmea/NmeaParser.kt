/*
 * Turns one raw NMEA line into an NmeaSentence. GGA lines yield position, altitude, geoid height,
 * HDOP and satellite count, RMC lines yield position, speed and course, and any other or
 * unreadable sentence id gives null. Failures within a recognised type come back as a failed
 * Result instead of being thrown. Each parser is built reflectively from the raw message, and
 * heights go through convertToMeters.
 */
package app.gps.nmea

import app.location.DistanceUnit
import app.location.LatLng2
import app.location.SatelliteInfo
import net.sf.marineapi.nmea.sentence.GGASentence
import net.sf.marineapi.nmea.sentence.RMCSentence
import net.sf.marineapi.nmea.sentence.SentenceId
import net.sf.marineapi.nmea.util.Units

class NmeaParser {
    fun parseSentence(recordedTime: Long, message: String): Result<NmeaSentence>? {
        val trimmed = message.trim()

        // The id is read from the trimmed text, but the untrimmed message is what the parser
        // receives; an id SentenceId cannot parse becomes null and falls to the else branch.
        return when (runCatching { SentenceId.valueOf(SentenceId.parseStr(trimmed)) }.getOrNull()) {
            SentenceId.GGA -> runCatching {
                // 通过反射创建GGAParser
                val ggaParserClass = Class.forName("net.sf.marineapi.nmea.parser.GGAParser")
                val constructor = ggaParserClass.getDeclaredConstructor(String::class.java)
                // This lets the constructor be invoked even when it is not public; a missing class
                // or reflection failure is caught by the enclosing runCatching.
                constructor.isAccessible = true
                val gga = constructor.newInstance(message) as GGASentence

                if (!gga.isValid) throw IllegalArgumentException("GGA sentence is invalid ")
                val position = LatLng2(gga.position.latitude, gga.position.longitude)
                val altitude = convertToMeters({ gga.altitude }, { gga.altitudeUnits })
                val geoidHeight = convertToMeters({ gga.geoidalHeight }, { gga.geoidalHeightUnits })
                // Optional fields are read one at a time, so a missing HDOP or satellite count
                // becomes null instead of failing the whole sentence.
                val hdop = runCatching { gga.horizontalDOP }.getOrNull()
                val satInfo = runCatching { gga.satelliteCount }.getOrNull()?.let {
                    // GGA has only one satellite count, and it fills both SatelliteInfo arguments.
                    SatelliteInfo(it, it)
                }

                NmeaSentence.GgaSentence(position, altitude, geoidHeight, hdop, satInfo, recordedTime)
            }

            SentenceId.RMC -> runCatching {
                // 通过反射创建RMCParser
                val rmcParserClass = Class.forName("net.sf.marineapi.nmea.parser.RMCParser")
                val constructor = rmcParserClass.getDeclaredConstructor(String::class.java)
                constructor.isAccessible = true
                val rmc = constructor.newInstance(message) as RMCSentence

                if (!rmc.isValid) throw IllegalArgumentException("RMC sentence is invalid ")
                val pos = LatLng2(rmc.position.latitude, rmc.position.longitude)
                val speed = runCatching { rmc.speed }.getOrNull()
                val course = runCatching { rmc.course }.getOrNull()
                NmeaSentence.OtherSentence(pos, speed, course, recordedTime)
            }

            else -> null
        }
    }

    companion object {
        /**
         * Getters are passed as lambdas so that a field that throws on read can be caught here.
         */
        private fun convertToMeters(raw: () -> Number, unit: () -> Units): Double? {
            val value = runCatching { raw().toDouble() }.getOrNull() ?: return null
            // An unreadable unit defaults to meters; units other than meters or feet make the
            // whole result null.
            val convertedUnit = runCatching { unit.invoke() }.getOrNull() ?: Units.METER

            val unit = when (convertedUnit) {
                Units.METER -> DistanceUnit.Meter
                Units.FEET -> DistanceUnit.Foot
                else -> null
            }
            // Scales by Meter.factor divided by the source unit's factor, so a value already in
            // meters comes back unchanged.
            return unit?.let { DistanceUnit.Meter.factor / it.factor * value }
        }
    }
}
