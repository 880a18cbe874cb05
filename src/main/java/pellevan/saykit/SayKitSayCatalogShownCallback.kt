/*
 * Callback given a nullable event context when the catalog is shown.
 */
package pellevan.saykit

fun interface SayKitSayCatalogShownCallback {
    fun invoke(eventContext: String?)
}
