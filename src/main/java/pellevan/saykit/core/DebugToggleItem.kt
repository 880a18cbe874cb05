/*
 * A switch row's data. Two items are equal only when they have the same runtime class and every
 * field matches, so rows that differ only in checked are unequal.
 */
package pellevan.saykit.core

/**
 * A row with a switch (layout/sk_debug_item_title_switch); a tap asks the screen's view model for
 * the other state (DebugListViewModel.onItemToggled). DebugOption is its radio-button form.
 */
open class DebugToggleItem(
    override val id: String,
    @JvmField val title: String,
    @JvmField val subtitle: String?,
    @JvmField val checked: Boolean,
) : DebugEntry {
    /**
     * Comparing javaClass keeps a DebugOption from ever equalling a DebugToggleItem with the same
     * fields.
     */
    override fun equals(other: Any?) = other is DebugToggleItem && other.javaClass == javaClass &&
        other.id == id && other.title == title && other.subtitle == subtitle && other.checked == checked

    /**
     * Only id and checked enter the hash. This agrees with equals, since equal items share both,
     * and rows that differ only in title get the same hash.
     */
    override fun hashCode() = id.hashCode() * 31 + checked.hashCode()
}
