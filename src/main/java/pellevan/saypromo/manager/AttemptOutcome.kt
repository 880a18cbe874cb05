/*
 * Result of an attempt: Ok with a creative id, Failed with an optional one, or NoFill.
 */
package pellevan.saypromo.manager

internal sealed class AttemptOutcome {
    data class Ok(
        val creativeId: String,
    ) : AttemptOutcome()

    data class Failed(
        val creativeId: String?,
    ) : AttemptOutcome()

    object NoFill : AttemptOutcome()
}
