/*
 * Builds its view model through a lazy factory and routes row clicks by id prefix. "prefs:" opens
 * the preferences screen with the file name as ARG_TYPE, "file:" and "dir:" open the entry screen
 * with the path as ARG_PATH, and any other id does nothing. The host activity must implement
 * DebugMenuHost, or the cast throws.
 */
package pellevan.saykit.core

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import pellevan.saykit.R

/**
 * The storage screen; a preference file's row opens the file's keys and values, a file's or a
 * folder's row its files (EntryDetailsFragment).
 */
class StorageFragment : DebugListFragment() {
    private val model: StorageViewModel by viewModels {
        viewModelFactory {
            initializer {
                val context = AppDependencies.application.value
                // The old storage file sat among the app's files, before the SDK had a folder.
                StorageViewModel(context, DefaultFileHolder(lazy { context.getFileStreamPath("storage.json") }),
                    DefaultDirHolder(AppDependencies.storageDirectory.value.directory))
            }
        }
    }

    override fun getTitle(): String = getString(R.string.sk_debug_screen_storage)

    override fun getViewModel(): DebugListViewModel = model

    override fun onEntryClicked(entry: DebugEntry) {
        if (entry.id.startsWith("prefs:")) {
            (requireActivity() as DebugMenuHost).openScreen(DebugMenuScreen.PREFERENCES, bundleOf("ARG_TYPE" to entry.id.removePrefix("prefs:")))
        } else if (entry.id.startsWith("file:") || entry.id.startsWith("dir:")) {
            (requireActivity() as DebugMenuHost).openScreen(DebugMenuScreen.ENTRY, bundleOf("ARG_PATH" to entry.id.substringAfter(':')))
        }
    }
}
