/*
 * Implementers supply nine read-only collaborators in one object, so a consumer needs one argument
 * instead of nine. The vals fix no lifetime: an implementation may return a new instance on each
 * read.
 */
package pellevan.saykit.core

import android.content.SharedPreferences

import kotlinx.coroutines.CoroutineScope

import pellevan.shared.common.DateTimeFormatter
import pellevan.shared.platform.CurrentDuration

/**
 * Shared dependencies for a component that uses preferences, logging, events, error reports,
 * timing, the session id, the uncaught-exception handler and a scope.
 */
interface CrashTrackerServices {
    val sharedPreferences: SharedPreferences
    val logger: Logger
    val eventLogger: EventLogger
    val errorReporter: ErrorReporter
    val currentDuration: CurrentDuration
    val dateTimeFormatter: DateTimeFormatter
    val sessionIdHolder: SessionIdHolder
    val errorHandler: ErrorHandler
    val scope: CoroutineScope
}
