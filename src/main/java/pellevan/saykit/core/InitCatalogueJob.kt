/*
 * Passes the URL as a string, together with the force-refresh flag, to the catalogue API's init.
 */
package pellevan.saykit.core

import okhttp3.HttpUrl
import pellevan.shared.util.asString

internal class InitCatalogueJob(
    private val owner: CatalogueDependencies,
    private val url: HttpUrl,
    private val forceRefresh: Boolean,
) {
    fun run() {
        owner.dependencies.catalogueApi().init(url.asString, forceRefresh)
    }
}
