package pellevan.saykit

/**
 * Phases of the init sequence in the order it passes them. number is the phase's index and
 * progress the share of the sequence done once the phase is reached.
 */
enum class SayKitInitState(val number: Int, val progress: Float) {
    NotStarted(0, 0f),
    Started(1, 0.25f),
    LocalConfigLoaded(2, 0.5f),
    IdentityLoaded(3, 0.75f),
    Done(4, 1f),
}
