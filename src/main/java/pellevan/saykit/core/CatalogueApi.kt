/*
 * Starts CatalogueActivity with the page address and the refresh flag as intent extras.
 */
package pellevan.saykit.core

import android.content.Context
import android.content.Intent
import pellevan.saykit.feature.catalogue.CatalogueActivity

/**
 * Opens the catalogue page at url; forceRefresh loads it from the server rather than the web
 * view's cache.
 */
class CatalogueApi(private val context: Context) {
    fun init(url: String, forceRefresh: Boolean) {
        // FLAG_ACTIVITY_NEW_TASK lets this start the screen from a context that is not an
        // activity, such as the application; without it Android throws.
        context.startActivity(
            Intent(context, CatalogueActivity::class.java)
                .putExtra(CatalogueActivity.EXTRA_URL, url)
                .putExtra(CatalogueActivity.EXTRA_FORCE_REFRESH, forceRefresh)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
