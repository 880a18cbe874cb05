/*
 * These are data classes, so two sources that name the same folder compare equal.
 */
package pellevan.saypromo.manager

/** Where an ad's page lies: a loaded ad's folder, or an offline creative's. */
sealed class ContentSource {
    data class Storage(val resourceId: String) : ContentSource()

    data class OfflineStorage(val offlineType: String, val creativeId: String) : ContentSource()
}
