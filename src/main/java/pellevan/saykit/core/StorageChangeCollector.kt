/*
 * A coroutine body that never returns by itself: every change signal leads to one full rewrite of
 * the file from a fresh snapshot.
 */
package pellevan.saykit.core

import java.io.File

import kotlinx.coroutines.CoroutineScope

/**
 * Writes storage.json after each change signal: the fields are read under the Storage lock, then
 * written to a temporary file that replaces the old one, so a broken write never leaves half a
 * file. A failed write is logged; the next change writes again.
 */
internal class StorageChangeCollector : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Storage.changes.collect {
            // The lock covers only the field reads; serializing and writing happen after it is
            // released.
            val data = synchronized(Storage) {
                StorageData(
                    consetWasGranted = Storage.consentWasGranted,
                    idfv = Storage.idfv,
                    isPremium = Storage.isPremium,
                    isSmartUser = Storage.isSmartUser,
                    playerId = Storage.playerId,
                    rateAppPopupWasShowed = Storage.rateAppPopupWasShowed,
                    overriddenSystemLanguage = Storage.overriddenSystemLanguage,
                )
            }
            try {
                // The temporary file sits beside the target, because renameTo cannot move a file
                // across filesystems.
                val temporary = File(Storage.storageFile.path + ".tmp")
                temporary.writeText(AppDependencies.gson.value.toJson(data))
                // renameTo reports failure by returning false, so error() turns that into an
                // exception for the catch below.
                if (!temporary.renameTo(Storage.storageFile)) error("rename failed")
            } catch (e: Throwable) {
                AppDependencies.logger.value.errorWithThrowable("[Storage][write]", e)
            }
        }
    }
}
