/*
 * Formats epoch durations in the device's default time zone with US digits and parses them back.
 * Parsing is strict (not lenient), so a value like "2024-13-01 00:00:00" throws instead of rolling
 * over into the next year.
 */
package pellevan.shared.common

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Turns times since the Unix epoch into the device's local date and time and back.
 * SimpleDateFormat is not thread-safe, so each call builds its own.
 */
class DateTimeFormatter {

    /** Local time without zone, e.g. "2024-05-01 12:30:00". */
    fun format(time: Duration): String =
        SimpleDateFormat(PATTERN, Locale.US).format(Date(time.inWholeMilliseconds))

    /** Local time with its offset from UTC, e.g. "2024-05-01 12:30:00+0300". */
    fun formatWithTimezone(time: Duration): String =
        SimpleDateFormat(PATTERN_WITH_TIMEZONE, Locale.US).format(Date(time.inWholeMilliseconds))

    /**
     * Reads a string written by format, as local time. Throws ParseException when it does not
     * match.
     */
    fun parseDateTime(value: String): Duration =
        SimpleDateFormat(PATTERN, Locale.US).apply { isLenient = false }.parse(value).time.milliseconds

    private companion object {
        /**
         * HH is the 24-hour clock. The pattern has no zone, so parsing assumes the device's
         * current zone.
         */
        const val PATTERN = "yyyy-MM-dd HH:mm:ss"
        /**
         * Z writes the offset as sign plus hhmm, for example +0300 or -0500.
         */
        const val PATTERN_WITH_TIMEZONE = "yyyy-MM-dd HH:mm:ssZ"
    }
}
