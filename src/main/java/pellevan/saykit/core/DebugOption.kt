package pellevan.saykit.core

/**
 * A row to choose among others, with a radio button (DebugOptionViewHolder with a subtitle,
 * DebugRadioViewHolder without); a tap goes to DebugListViewModel.onOptionSelected.
 */
open class DebugOption(id: String, title: String, subtitle: String?, checked: Boolean) : DebugToggleItem(id, title, subtitle, checked)
