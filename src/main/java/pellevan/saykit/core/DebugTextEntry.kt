package pellevan.saykit.core

/**
 * A row whose value is typed in (layout/sk_debug_item_title_edit); TextFieldWatcher keeps the
 * typed text in the screen's rows.
 */
data class DebugTextEntry(
    override val id: String,
    val title: String,
    val value: String,
    val hint: String?,
    val extras: Map<String, String> = emptyMap(),
) : DebugEntry
