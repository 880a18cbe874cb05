/*
 * Anything identified by a single string id exposes it through this property.
 */
package pellevan.saykit.core

/**
 * An id of the app, the device or the install.
 */
interface Identity {
    val id: String
}
