/*
 * Enumerates init phases, each with an index and a fractional progress value.
 */
package pellevan.saykit

/**
 * Phases of the init sequence in the order it passes them. number is the phase's index and
 * progress the share of the sequence done once the phase is reached.
 */
enum class SayKitInitState(val number: Int, val progress: Float) {
    NotStarted(0, 0f),
    /**
     * Each step adds 0.2, so five steps reach 1.
     */
    Started(1, 0.2f),
    LocalConfigLoaded(2, 0.4f),
    IdentityLoaded(3, 0.6f),
    RemoteConfigLoaded(4, 0.8f),
    Done(5, 1f),
}
