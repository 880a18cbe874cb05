/*
 * Joins CurrentDuration and DateTimeFormatter. Both properties read the clock on every access, so
 * two reads in a row may differ by a second.
 */
package pellevan.shared.common

import pellevan.shared.platform.CurrentDuration

/**
 * The current local date and time as text, formatted afresh on every read.
 */
class CurrentDateTime(private val dependencies: Dependencies) {

    interface Dependencies {
        val currentDuration: CurrentDuration
        val dateTimeFormatter: DateTimeFormatter
    }

    /** e.g. "2024-05-01 12:30:00" */
    val value: String
        get() = dependencies.dateTimeFormatter.format(dependencies.currentDuration.value)

    /** e.g. "2024-05-01 12:30:00+0300" */
    val valueWithTimezone: String
        get() = dependencies.dateTimeFormatter.formatWithTimezone(dependencies.currentDuration.value)
}
