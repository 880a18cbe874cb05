/*
 * Catches uncaught exceptions and sends them as crash events through the event logger, holding
 * them in shared preferences until activation. init installs handleUncaughtException on the error
 * handler. Before activate, each crash goes to SnapshotSendTask with its capture time, and
 * cacheCrashEvent keeps at most ten entries as a JSON list. The first activate launches a sync
 * that sends every cached entry and then clears the list. A Mutex serializes cache writes with the
 * sync.
 */
package pellevan.saykit.core

import android.content.SharedPreferences
import androidx.core.content.edit

import com.google.gson.reflect.TypeToken

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import pellevan.shared.common.DateTimeFormatter
import pellevan.shared.platform.CurrentDuration
import pellevan.shared.platform.TimeSnapshot

internal class CrashTracker(dependencies: CrashTrackerDependencies) : CrashComponent, CrashTrackerServices {
    /**
     * Every overridden service property below reads through this, so the tracker exposes exactly
     * the services it was built with.
     */
    private val delegate: CrashTrackerServices = dependencies
    /**
     * Set by the first activate; decides whether a new crash is sent at once or deferred.
     */
    private val activated = AtomicBoolean(false)
    private val mutex = Mutex()

    /**
     * Until this runs, the error handler does not route exceptions to this tracker.
     */
    fun init() {
        logger.debug("[CrashTracker][init]")

        errorHandler.handler = ::handleUncaughtException
    }

    fun activate() {
        logger.debug("[CrashTracker][activate]")

        // getAndSet turns any later activate into a no-op, so the cache is synced at most once per
        // instance.
        if (activated.getAndSet(true)) return

        scope.launch {
            syncCachedEvents()
        }
    }

    private suspend fun syncCachedEvents() {
        mutex.withLock {
            val cache = getCachedCrashes()
            if (cache.isEmpty()) {
                return
            }
            cache.forEach { crash ->
                logger.debug("[CrashTracker][syncCachedEvent] crash=$crash")
                // Uses the stored date and offset when both exist. Otherwise it parses the
                // dateTime string and pairs it with the current offset. If neither works, null
                // makes sendCrash send 0, meaning now.
                val duration = if (crash.date != null && crash.timeZoneOffsetMinutes != null) {
                    TimeSnapshot(crash.date, crash.timeZoneOffsetMinutes)
                } else if (crash.dateTime != null) {
                    val duration = runCatching {
                        dateTimeFormatter.parseDateTime(crash.dateTime)
                    }.getOrNull()
                    duration?.let { TimeSnapshot(duration, currentDuration.snapshot.timeZoneOffset) }
                } else {
                    null
                }
                sendCrash(crash.message, crash.fullTrace, duration, crash.appSessionId)
            }
            // Runs even if some sends failed, because sendCrash swallows its errors; a crash
            // cached meanwhile waits on the mutex, so it is written after the clear.
            clearCachedCrashes()
        }
    }

    override val errorReporter: ErrorReporter
        get() = delegate.errorReporter

    override val sharedPreferences: SharedPreferences
        get() = delegate.sharedPreferences

    override val eventLogger: EventLogger
        get() = delegate.eventLogger

    override val currentDuration: CurrentDuration
        get() = delegate.currentDuration

    override val dateTimeFormatter: DateTimeFormatter
        get() = delegate.dateTimeFormatter

    override val sessionIdHolder: SessionIdHolder
        get() = delegate.sessionIdHolder

    override val scope: CoroutineScope
        get() = delegate.scope

    override val errorHandler: ErrorHandler
        get() = delegate.errorHandler

    override val logger: Logger
        get() = delegate.logger

    private fun handleUncaughtException(ex: Throwable) {
        logger.errorWithThrowable("[CrashTracker]", ex)

        // Message and trace are capped at crashCapacity characters: a 5,000-character trace keeps
        // its first 3,000, and a null message becomes empty.
        val errorMessage = (ex.localizedMessage ?: "").let {
            if (it.length > Const.crashCapacity) it.substring(0, Const.crashCapacity) else it
        }

        val fullTrace = ex.stackTraceToString().let {
            if (it.length > Const.crashCapacity) it.substring(0, Const.crashCapacity) else it
        }

        // Taken before any launch, so the deferred path records when the crash happened, not when
        // the task runs.
        val timeSnapshot = currentDuration.snapshot

        // After activation the crash is sent at once with no snapshot and no session id; before
        // it, the captured snapshot goes to SnapshotSendTask on the scope.
        if (activated.get()) {
            sendCrash(errorMessage, fullTrace, null, null)
        } else {
            scope.launch {
                SnapshotSendTask(this@CrashTracker, errorMessage, fullTrace, timeSnapshot)()
            }
        }
    }

    /**
     * Does not rethrow: a tracking failure is logged and reported, and a failure while reporting
     * is dropped.
     */
    private fun sendCrash(message: String, fullTrace: String, timeSnapshot: TimeSnapshot?, appSessionId: String?) {
        runCatching {
            // The crash time goes as epoch milliseconds and time zone offset in minutes; 0 means now.
            eventLogger.track("crash", timeSnapshot?.time?.inWholeMilliseconds ?: 0, timeSnapshot?.timeZoneOffset?.toLong() ?: 0, extra1 = message, extra2 = fullTrace, tag = appSessionId)
        }.onFailure {
            runCatching {
                logger.errorWithThrowable("[CrashTracker]", it)
                errorReporter.report(it)
            }
        }
    }

    /**
     * Appends one entry stamped with the current session id and rewrites the whole list under the
     * mutex; errors are logged and reported instead of thrown.
     */
    internal suspend fun cacheCrashEvent(message: String, fullTrace: String, timeSnapshot: TimeSnapshot) {
        mutex.withLock {
            runCatching {
                val crash = AdCrashEntry(
                    date = timeSnapshot.time,
                    timeZoneOffsetMinutes = timeSnapshot.timeZoneOffset,
                    message = message,
                    fullTrace = fullTrace,
                    appSessionId = sessionIdHolder.sessionId
                )
                // Only the most recent crashes are kept
                val stackSize = 10
                val stack = getCachedCrashes()
                    .toMutableList()
                    .apply {
                        add(crash)
                        // Oldest first: with ten stored, adding an eleventh removes index 0, so
                        // the list stays at ten.
                        while (size > stackSize) removeAt(0)
                    }
                val json = JsonUtils.toJsonString(stack, object : TypeToken<List<AdCrashEntry>>() {}.type)
                sharedPreferences.edit {
                    putString(Const.KEY_CRASHES, json)
                }
            }.onFailure {
                logger.errorWithThrowable("[CrashTracker][cacheCrashEvent]", it)
                errorReporter.report(it)
            }
        }
    }

    private fun clearCachedCrashes() {
        try {
            sharedPreferences.edit {
                remove(Const.KEY_CRASHES)
            }
        } catch (e: Exception) {
            logger.errorWithThrowable("[CrashTracker][clearCachedCrashes]", e)
            errorReporter.report(e)
        }
    }

    /**
     * A missing key or JSON that fails to parse yields an empty list, so the sync finds nothing to
     * send.
     */
    private fun getCachedCrashes(): List<AdCrashEntry> {
        return runCatching {
            val str = sharedPreferences.getString(Const.KEY_CRASHES, null)
            if (str != null) {
                @Suppress("UNCHECKED_CAST")
                JsonUtils.fromJsonString(str, object : TypeToken<List<AdCrashEntry>>() {}.type) as List<AdCrashEntry>
            } else {
                emptyList()
            }
        }.onFailure {
            logger.errorWithThrowable("[CrashTracker][getCachedCrashes]", it)
            errorReporter.report(it)
        }.getOrElse { emptyList() }
    }

    private object Const {
        const val KEY_CRASHES        = "saykit_crashes"
        const val crashCapacity      = 3_000
    }

}
