/*
 * onClosed stamps the close time in ms and the analytic level both in memory and in preferences,
 * under the same keys. Each reader then picks its source by scope: Session reads the in-memory
 * map, and any other scope reads the preferences. The map belongs to one store instance, so
 * session records start empty.
 */
package pellevan.saykit.core

import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Records when (wall clock) and at which analytic level each interstitial and rewarded ad closed:
 * for this session in memory, and globally in the SDK's preferences, so the skip rules can count
 * the time and the levels since.
 */
internal class SkipSettingsStore(private val deps: AdServicesProvider) {
    private val session = ConcurrentHashMap<String, Long>()

    fun onClosed(type: AdType3) {
        val time = deps.currentDuration.value.inWholeMilliseconds
        val level = deps.state.analyticLevel.toLong()
        session[key(type, TIME)] = time
        session[key(type, LEVEL)] = level
        // apply updates the in-memory preferences at once and writes to disk in the background.
        deps.sayKitPrefs.value.edit().putLong(key(type, TIME), time).putLong(key(type, LEVEL), level).apply()
    }

    /** When an ad of that type last closed, as a Duration since the epoch; null when none has. */
    fun getSkipAfterDuration(type: AdType3, scope: CounterScope): Duration? = read(type, scope, TIME)?.milliseconds

    /** The analytic level at which an ad of that type last closed; null when none has. */
    fun getSkipAfterLevelDuration(type: AdType3, scope: CounterScope): Int? = read(type, scope, LEVEL)?.toInt()

    private fun read(type: AdType3, scope: CounterScope, what: String): Long? {
        val key = key(type, what)
        if (scope == CounterScope.Session) return session[key]
        val prefs = deps.sayKitPrefs.value
        // contains comes first because getLong's default of 0 cannot be told from a stored 0; an
        // absent key reads as null.
        return if (prefs.contains(key)) prefs.getLong(key, 0) else null
    }

    /**
     * Example: a type named Rewarded would give sk_skip_rewarded_closed_ms and
     * sk_skip_rewarded_closed_level.
     */
    private fun key(type: AdType3, what: String) = "sk_skip_${type.name.lowercase()}_$what"

    private companion object {
        const val TIME = "closed_ms"
        const val LEVEL = "closed_level"
    }
}
