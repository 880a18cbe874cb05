/*
 * run bridges volume changes into a flow and hands each new (audible, level) pair to
 * VolumeFlowCollector. It suspends until its coroutine is cancelled, and then awaitClose
 * unregisters the observer. The observer watches all system settings, descendants included, so
 * unrelated settings fire too; distinctUntilChanged drops those that leave the volume unchanged.
 */
package pellevan.saykit.core

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The sound manager: reports the music volume (whether there is any, and its level) at start and
 * at each change, for as long as the SDK's scope runs. Volume changes show as changes of the
 * system settings.
 */
internal class SoundManagerStartAction(private val owner: ServiceForwarder) {
    suspend fun run() {
        val context = AppDependencies.application.value
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        callbackFlow {
            fun send() {
                val volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
                // Example: level 0 sends (false, 0), and level 7 sends (true, 7).
                trySend(Pair(volume > 0, volume))
            }
            val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
                // The handler runs onChange on the main thread; trySend is used because onChange
                // cannot suspend.
                override fun onChange(selfChange: Boolean) = send()
            }
            context.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, observer)
            send()
            awaitClose { context.contentResolver.unregisterContentObserver(observer) }
        }.distinctUntilChanged().collect(VolumeFlowCollector(owner))
    }
}
