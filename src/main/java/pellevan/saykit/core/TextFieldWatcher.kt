/*
 * Keeps a debug text field's typed value in the presenter's store by rewriting the store's entry
 * list after each edit. The other two TextWatcher callbacks do nothing.
 */
package pellevan.saykit.core

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.flow.MutableStateFlow

internal class TextFieldWatcher(
    private val owner: DebugItemViewHolder,
    private val field: DebugTextEntry,
): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val entries: MutableStateFlow<List<DebugEntry>> = (owner.presenter as DebugPresenterImpl).store.items
        // Builds a new list in which only the entry with the same id is replaced by a copy holding
        // the new text; a null Editable is stored as an empty string.
        entries.value =
            entries.value
                .map {
                    when (it) {
                        is DebugTextEntry ->
                            if (it.id == field.id) DebugTextEntry(it.id, it.title, s?.toString() ?: "", it.hint, it.extras) else it
                        else -> it
                    }
                }
    }
}
