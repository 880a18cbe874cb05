/*
 * show keeps the game's callback, builds the page address and runs InitCatalogueJob. When the page
 * later reports through onShown, the kept callback gets the catalogue id on the main context.
 * trackOffer only logs an event.
 */
package pellevan.saykit.core

import kotlinx.coroutines.launch
import pellevan.saykit.SayKitSayCatalogShownCallback

/**
 * The Say catalogue: the server's page catalogue/index.html with the placement and the game's
 * params. When the page says it is shown, the game hears it with the catalogue's id.
 */
class CatalogueManager(override val dependencies: AdServicesProvider) : CatalogueDependencies, CatalogServices {
    override val deps: AdServicesProvider
        get() = dependencies

    @Volatile
    private var shownCallback: SayKitSayCatalogShownCallback? = null

    fun show(placement: String, params: String?, callback: SayKitSayCatalogShownCallback) {
        // Only the latest callback is kept: a second show replaces the first before its page
        // reports.
        shownCallback = callback
        // Example: placement menu with null params gives catalogue/index.html?placement=menu under
        // the base URL; params is added only when given.
        val url = dependencies.serverUrls.baseUrl.newBuilder().addPathSegments("catalogue/index.html")
            .addQueryParameter("placement", placement)
            .apply { params?.let { addQueryParameter("params", it) } }
            .build()
        InitCatalogueJob(this, url, false).run()
    }

    /** The page's report that it is shown. */
    fun onShown(catalogId: String) {
        // Without an earlier show there is no callback and the report is dropped; the callback is
        // never cleared, so each later report calls it again.
        val callback = shownCallback ?: return
        dependencies.scope.launch(dependencies.coroutineContexts.main) {
            CatalogShownNotifier(callback, catalogId, this@CatalogueManager, "[SayCatalogue][shown]").notifyCatalogShown()
        }
    }

    /** An offer of the catalogue that the game showed, by where it was shown. */
    fun trackOffer(source: String) = dependencies.eventLogger.track("sk_catalogue_offer", extra1 = source)
}
