/*
 * The listing loads once, when the model is created, and fills items for the list. Each id carries
 * the absolute path behind a "dir:" or "file:" prefix, which EntryDetailsFragment reads to tell
 * the rows apart.
 */
package pellevan.saykit.core

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pellevan.saykit.R
import pellevan.shared.common.DateTimeFormatter
import kotlin.time.Duration.Companion.milliseconds

/**
 * A storage row's file or folder (ARG_PATH), from DateFormatViewModelFactory: a row per file with
 * its size and the local time it was last changed; a folder's row opens it.
 */
class EntryDetailsViewModel(
    dateFormatter: DateTimeFormatter,
    repository: EntryRepository,
    savedStateHandle: SavedStateHandle,
) : BaseAdViewModel(savedStateHandle) {
    val path = savedStateHandle.get<String>("ARG_PATH") ?: ""

    init {
        viewModelScope.launch {
            // Disk reads run on the IO pool. sortedBy on names is case-sensitive, so "Zeta" comes
            // before "alpha".
            val files = withContext(Dispatchers.IO) { repository.entries(path).sortedBy { it.name } }
            items.value = files.map {
                if (it.isDirectory) {
                    DebugEntryItem("dir:${it.absolutePath}", it.name, R.drawable.sk_debug_ic_chevron)
                } else {
                    // A 2048-byte file shows as "2048 B, " followed by its formatted time.
                    DebugItem("file:${it.absolutePath}", it.name, "${it.length()} B, ${dateFormatter.format(it.lastModified().milliseconds)}", null)
                }
            }
        }
    }
}
