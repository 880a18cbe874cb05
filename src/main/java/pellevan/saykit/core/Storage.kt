package pellevan.saykit.core

import java.io.File

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import pellevan.shared.util.trimOrNullIfBlank

internal object Storage {
    val storageFile: File = File(SayKitServices.directoryProvider.directory, "storage.json")

    /**
     * A buffer of one with DROP_OLDEST means emit never suspends, and bursts of changes collapse
     * into fewer signals.
     */
    val changes = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    var consentWasGranted: Boolean

    var idfv: String?

    var isPremium: Boolean

    var isSmartUser: Boolean

    var playerId: String?

    var rateAppPopupWasShowed: Boolean

    @get:Synchronized
    val overriddenSystemLanguage: Int?

    init {
        // The guard is checked before the storage file is first touched.
        SayKitServices.fileAccessGuard.check()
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
        // Blank ids are kept as null.
        idfv = data.idfv.trimOrNullIfBlank()
        isPremium = data.isPremium
        isSmartUser = data.isSmartUser
        playerId = data.playerId.trimOrNullIfBlank()
        rateAppPopupWasShowed = data.rateAppPopupWasShowed
        overriddenSystemLanguage = data.overriddenSystemLanguage

        // The collector runs on the IO dispatcher in the application scope, so it outlives any
        // single caller.
        SayKitServices.applicationScope.launch(
            context = SayKitServices.dispatchers.io,
            block = StorageChangeCollector()
        )
    }

    /**
     * Read errors are logged, tracked and reported, then give null so init falls back to default
     * data.
     */
    private fun readFile(): String? =
        try {
            SayKitServices.fileReader.readTextOrNull(storageFile)
        } catch (e: Throwable) {
            SayKitServices.logger.error("[Storage][readFile]", e)
            SayKitServices.eventLogger.log(
                event = "sk_exception",
                name = "[Storage][readFile]",
                details = e.message
            )
            SayKitServices.errorReporter.report(e)
            null
        }

    /**
     * Parse errors are handled like read errors: reported, then null.
     */
    private fun deserializeData(json: String): StorageData? =
        try {
            SayKitServices.jsonConverter.fromJson<StorageData>(json)
        } catch (e: Throwable) {
            SayKitServices.logger.error("[Storage][deserializeData]", e)
            SayKitServices.eventLogger.log(
                event = "sk_exception",
                name = "[Storage][deserializeData]",
                details = e.message
            )
            SayKitServices.errorReporter.report(e)
            null
        }
}
