/*
 * Opens an address through an ACTION_VIEW intent on the held context.
 */
package pellevan.saykit.core

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Hands the address to whatever app views it (the browser, or the store for its pages). */
class UrlLauncherImpl(private val dependencies: ContextHolder) : UrlLauncher {
    override fun open(url: String) {
        // NEW_TASK lets the start work from a non-activity context; if no app can view the
        // address, startActivity throws.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        dependencies.context.startActivity(intent)
    }
}
