/*
 * Read-only, so readers cannot change the session's id.
 */
package pellevan.saykit.core

/**
 * The app session as the debug screen's general info reads it: the id of this run of the app.
 */
interface AppSessionHolder {
    val id: String
}
