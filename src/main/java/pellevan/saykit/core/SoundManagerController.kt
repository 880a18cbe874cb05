/*
 * One start call with no result; implementations decide whether it runs.
 */
package pellevan.saykit.core

/**
 * Starts the sound manager, which reports the device's music volume (sk_volume).
 */
interface SoundManagerController {
    fun startSoundManagerIfEnabled()
}
