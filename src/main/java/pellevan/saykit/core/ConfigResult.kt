/*
 * Sealed, so a when covering Success and Error needs no else branch.
 */
package pellevan.saykit.core

/**
 * What RemoteConfigManager.getConfig gives: the config in force, or why there is none.
 */
internal sealed class ConfigResult {
    class Success(val value: SessionConfig) : ConfigResult()

    class Error(val message: String) : ConfigResult()
}
