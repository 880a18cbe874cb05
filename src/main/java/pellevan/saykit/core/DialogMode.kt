/*
 * Maps the engine's popupDisplayMode integers to the modes below.
 */
package pellevan.saykit.core

/** When the restore job shows its result dialog; value is the engine's popupDisplayMode. */
enum class DialogMode(val value: Int) {
    Never(0),
    SuccessOnly(1),
    Always(2);

    companion object {
        /**
         * An unknown value falls back to Never, so of(5) gives Never and no dialog is shown.
         */
        fun of(value: Int) = entries.firstOrNull { it.value == value } ?: Never
    }
}
