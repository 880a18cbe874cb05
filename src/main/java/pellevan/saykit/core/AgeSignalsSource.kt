/*
 * check answers with an AgeRequestResult; verify answers with a ConsumerResult, the type
 * AgeSignalsAccessTask builds.
 */
package pellevan.saykit.core

/**
 * The age check through Play Age Signals: check reads the player's age range, verify asks the
 * player to share it.
 */
interface AgeSignalsSource {
    suspend fun checkAgeSignals(): AgeRequestResult

    suspend fun verifyAgeSignals(): ConsumerResult
}
