package pellevan.saykit.core

/**
 * The debug part of the remote config.
 */
internal class DebugConfig {
    /** 1 turns on the mediation's own debug mode. */
    var debug_mediation: Int = 0
}
