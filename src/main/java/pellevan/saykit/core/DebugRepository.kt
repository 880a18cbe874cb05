/*
 * One suspending read whose result is untyped and may be null.
 */
package pellevan.saykit.core

/**
 * The debug menu's source of the config in force (RemoteConfigManager).
 */
interface DebugRepository {
    suspend fun resolve(): Any?
}
