/*
 * Implemented by CatalogueManager, whose deps is its own dependencies.
 */
package pellevan.saykit.core

/**
 * What CatalogShownNotifier reports a failing callback through.
 */
interface CatalogServices {
    val deps: AdServicesProvider
}
