/*
 * Base of every row type; screens dispatch taps by comparing these id strings.
 */
package pellevan.saykit.core

/**
 * One row of a debug list; the id stays the same while the row's content changes.
 */
interface DebugEntry {
    val id: String
}
