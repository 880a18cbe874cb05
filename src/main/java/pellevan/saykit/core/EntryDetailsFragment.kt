/*
 * Rows come from EntryDetailsViewModel. A click on a folder row opens this same screen again for
 * that folder, so browsing goes one level per screen.
 */
package pellevan.saykit.core

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import java.io.File

/**
 * A storage row's file or folder (ARG_PATH); a folder's row opens it.
 */
class EntryDetailsFragment : DebugListFragment() {
    private val model: EntryDetailsViewModel by viewModels { DateFormatViewModelFactory() }

    /**
     * Without ARG_PATH, File("") has the name "", so the title is empty.
     */
    override fun getTitle(): String = File(requireArguments().getString("ARG_PATH") ?: "").name

    override fun getViewModel(): DebugListViewModel = model

    override fun onEntryClicked(entry: DebugEntry) {
        if (entry.id.startsWith("dir:")) {
            (requireActivity() as DebugMenuHost).openScreen(DebugMenuScreen.ENTRY, bundleOf("ARG_PATH" to entry.id.removePrefix("dir:")))
        }
    }
}
