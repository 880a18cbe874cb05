package pellevan.saykit.core

import kotlin.time.Duration

/**
 * A crash kept in preferences until it is sent: when it happened (wall-clock time and time zone
 * offset in minutes), its message and trace, and the app session it ended. Entries of older
 * versions have only [dateTime], the time as formatted text.
 */
internal data class AdCrashEntry(
    val date: Duration? = null,
    val timeZoneOffsetMinutes: Int? = null,
    val message: String,
    val fullTrace: String,
    val appSessionId: String? = null,
    val dateTime: String? = null,
)
