/*
 * Singleton holding persisted app flags backed by storage.json in the storage directory. On first
 * access, init reads and parses the file with Gson and falls back to default data on any failure.
 * It copies the fields into properties, passing the two id strings through trimOrNullIfBlank. It
 * then starts a StorageChangeCollector on the IO context before returning. changes is a signal
 * flow with one extra buffer slot that drops the oldest value, so emitting never suspends and a
 * burst of signals collapses into the latest one.
 */
package pellevan.saykit.core

import java.io.File

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import pellevan.shared.util.trimOrNullIfBlank

internal object Storage {
    /**
     * The path is resolved once, when the object is first initialized.
     */
    val storageFile: File = File(AppDependencies.storageDirectory.value.directory.value, "storage.json")

    /**
     * With DROP_OLDEST, tryEmit always succeeds, so callers can signal from non-suspending code.
     */
    val changes = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Loaded from the consetWasGranted field of the stored data.
     */
    var consentWasGranted: Boolean

    var idfv: String?

    var isPremium: Boolean

    var isSmartUser: Boolean

    var playerId: String?

    var rateAppPopupWasShowed: Boolean

    /**
     * Only the getter is synchronized, on the Storage object.
     */
    @get:Synchronized
    var overriddenSystemLanguage: Int?

    init {
        // Missing, unreadable or malformed storage falls back to default data
        val data: StorageData = if (!storageFile.exists()) {
            StorageData()
        } else {
            val json = readFile()
            if (json == null) {
                StorageData()
            } else {
                deserializeData(json) ?: StorageData()
            }
        }
        consentWasGranted = data.consetWasGranted
        idfv = data.idfv.trimOrNullIfBlank()
        isPremium = data.isPremium
        isSmartUser = data.isSmartUser
        playerId = data.playerId.trimOrNullIfBlank()
        rateAppPopupWasShowed = data.rateAppPopupWasShowed
        overriddenSystemLanguage = data.overriddenSystemLanguage

        AppDependencies.scope.value.launch(
            context = AppDependencies.coroutineContexts.value.io,
            // Undispatched, so that it listens before init returns and no change goes unwritten.
            start = CoroutineStart.UNDISPATCHED,
            block = StorageChangeCollector()
        )
    }

    /**
     * Any Throwable is logged, tracked as sk_exception, reported to the crash reporter and turned
     * into null. Init then uses default data.
     */
    private fun readFile(): String? =
        try {
            storageFile.readText()
        } catch (e: Throwable) {
            AppDependencies.logger.value.errorWithThrowable("[Storage][readFile]", e)
            AppDependencies.eventLogger.value.track("sk_exception", extra1 = "[Storage][readFile]", extra2 = e.message)
            AppDependencies.crashReporter.value.report(e)
            null
        }

    /**
     * Gson returns null for empty input; like a parse error, that ends in the StorageData()
     * fallback in init.
     */
    private fun deserializeData(json: String): StorageData? =
        try {
            AppDependencies.gson.value.fromJson(json, StorageData::class.java)
        } catch (e: Throwable) {
            AppDependencies.logger.value.errorWithThrowable("[Storage][deserializeData]", e)
            AppDependencies.eventLogger.value.track("sk_exception", extra1 = "[Storage][deserializeData]", extra2 = e.message)
            AppDependencies.crashReporter.value.report(e)
            null
        }
}
