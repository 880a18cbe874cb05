/*
 * Reports the device's music-stream volume as a percentage and its ringer mode, through an
 * AudioManager that is looked up lazily once per instance.
 */
package pellevan.saypromo.common

import android.content.Context
import android.media.AudioManager
import kotlin.math.roundToInt

internal fun DeviceAudioInfo(dependencies: DeviceAudioInfo.Dependencies): DeviceAudioInfo =
    object :
        DeviceAudioInfo,
        DeviceAudioInfo.Dependencies by dependencies {
        private val audioManager: AudioManager by lazy {
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }

        // The maximum is read once and cached; only the current volume is queried on each call.
        private val maxVolume: Int by lazy {
            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        }

        override fun getVolume(): Int {
            val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            // Float math avoids integer truncation: a current volume of 7 and a maximum of 15 give
            // 46.67, which rounds to 47.
            val volumePercentage = 100F * currentVolume / maxVolume
            return volumePercentage.roundToInt()
        }

        override fun getRingerMode(): DeviceAudioInfo.RingerMode =
            when (audioManager.ringerMode) {
                AudioManager.RINGER_MODE_NORMAL -> DeviceAudioInfo.RingerMode.Normal
                AudioManager.RINGER_MODE_SILENT -> DeviceAudioInfo.RingerMode.Silent
                AudioManager.RINGER_MODE_VIBRATE -> DeviceAudioInfo.RingerMode.Vibrate
                else -> DeviceAudioInfo.RingerMode.Normal
            }
    }
