package pellevan.saykit.core

/**
 * A row to choose among others, with a radio button (DebugOptionViewHolder with a subtitle,
 * DebugRadioViewHolder without); a tap goes to DebugListViewModel.onOptionSelected.
 */
open class DebugOption(
    override val id: String,
    @JvmField val title: String,
    @JvmField val subtitle: String?,
    @JvmField val checked: Boolean,
) : DebugEntry {
    override fun equals(other: Any?) = other is DebugOption && other.javaClass == javaClass &&
        other.id == id && other.title == title && other.subtitle == subtitle && other.checked == checked

    override fun hashCode() = id.hashCode() * 31 + checked.hashCode()
}
