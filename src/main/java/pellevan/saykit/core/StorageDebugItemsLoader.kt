/*
 * Builds the flat list for the storage debug screen when invoked: five group headers (files,
 * SharedPreferences, DataStore, WebView, directories), each followed by its entries. The finished
 * list is then published to the view model's items in a single assignment. Entry ids are prefixed
 * by kind (file:, prefs:, datastore:, dir:), except for the fixed webview_cookies id. The holders
 * must be the Default implementations, because both are cast to them.
 */
package pellevan.saykit.core

import java.io.File

import kotlinx.coroutines.CoroutineScope

import pellevan.saykit.R

class StorageDebugItemsLoader(
    val storageViewModel: StorageViewModel,
    val fileHolder: FileHolder,
    val dirHolder: DirHolder,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Build a single list of group headers + storage entries
        val result = mutableListOf<DebugEntry>()
        // Parent of the held file, or the file itself when the parent can't be resolved
        val legacyDir = runCatching { (fileHolder as DefaultFileHolder).file.value.parentFile }.getOrNull()
            ?: (fileHolder as DefaultFileHolder).file.value
        // The file entry points at storage.json directly inside the held directory, and its
        // absolute path forms the id.
        val knownStorage = File((dirHolder as DefaultDirHolder).dir.value, "storage.json")

        // Files group
        result += DebugGroupItem("storage_group_files", storageViewModel.context.getString(R.string.sk_debug_storage_group_files))
        result += DebugEntryItem(
            id = "file:${knownStorage.absolutePath}",
            title = storageViewModel.context.getString(R.string.sk_debug_storage_ancient_storage),
            icon = R.drawable.sk_debug_ic_chevron
        )

        // SharedPreferences group
        result += DebugGroupItem("storage_group_prefs", storageViewModel.context.getString(R.string.sk_debug_storage_group_prefs))
        // Adds one entry per PrefsStorage constant in declaration order; a constant named X gives
        // the id "prefs:X".
        PrefsStorage.entries.forEach { entry ->
            result += DebugEntryItem(
                id = "prefs:${entry.name}",
                title = entry.title,
                icon = R.drawable.sk_debug_ic_chevron
            )
        }

        // DataStore group
        result += DebugGroupItem("storage_group_data_stores", storageViewModel.context.getString(R.string.sk_debug_storage_group_data_stores))
        // Uses the same pattern as the prefs group, with ids of the form "datastore:" plus the
        // constant name.
        DataStoreStorage.entries.forEach { entry ->
            result += DebugEntryItem(
                id = "datastore:${entry.name}",
                title = entry.title,
                icon = R.drawable.sk_debug_ic_chevron
            )
        }

        // WebView group
        result += DebugGroupItem("storage_group_webview", storageViewModel.context.getString(R.string.sk_debug_storage_group_webview))
        // The cookies entry has one fixed id with no path or name suffix.
        result += DebugEntryItem(
            id = "webview_cookies",
            title = storageViewModel.context.getString(R.string.sk_debug_storage_cookies),
            icon = R.drawable.sk_debug_ic_chevron
        )

        // Directories group
        result += DebugGroupItem("storage_group_data_directories", storageViewModel.context.getString(R.string.sk_debug_storage_group_directories))
        // Both directory entries use the dir: prefix: first the held directory, then legacyDir.
        result += DebugEntryItem(
            id = "dir:${(dirHolder as DefaultDirHolder).dir.value.absolutePath}",
            title = storageViewModel.context.getString(R.string.sk_debug_storage_saykit_directory),
            icon = R.drawable.sk_debug_ic_chevron
        )
        result += DebugEntryItem(
            id = "dir:${legacyDir.absolutePath}",
            title = storageViewModel.context.getString(R.string.sk_debug_storage_app_files),
            icon = R.drawable.sk_debug_ic_chevron
        )

        // Copying into a read-only list and assigning once means observers never see a half-built
        // list.
        storageViewModel.items.value = result.toList()
    }
}
