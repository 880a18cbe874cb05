/*
 * Declares reads of the audio state, made afresh on each call. The ringer mode comes as an enum
 * whose text is its lowercase name, for example "vibrate".
 */
package pellevan.saypromo.common

import android.content.Context

/** The music volume and ringer mode, which a creative uses to decide how loud to play. */
interface DeviceAudioInfo {
    /** The music stream's volume in percent of its maximum. */
    fun getVolume(): Int

    fun getRingerMode(): RingerMode

    enum class RingerMode(val text: String) {
        Normal("normal"),
        Silent("silent"),
        Vibrate("vibrate"),
    }

    interface Dependencies {
        val context: Context
    }
}
