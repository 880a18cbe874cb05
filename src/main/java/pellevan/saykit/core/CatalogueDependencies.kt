/*
 * Implemented by CatalogueManager, which passes itself to InitCatalogueJob.
 */
package pellevan.saykit.core

/**
 * What the catalogue's jobs take: AdServicesProvider, which holds the catalogue API.
 */
interface CatalogueDependencies {
    val dependencies: AdServicesProvider
}
