/*
 * Builds the support URL from the URL factory and the device id, stores the game's callback in the
 * shared holder, and starts SupportPageActivity with that URL.
 */
package pellevan.saykit.core

import android.content.Intent
import okhttp3.HttpUrl.Companion.toHttpUrl
import pellevan.saykit.SayKitSupportCallback
import pellevan.saykit.feature.support.SupportPageActivity

/**
 * Opens the support page: the server's page for this device's token, with the game's extra; the
 * callback gets the page's result when it closes. Returns the page's address.
 */
internal class OpenSupportPageAction(
    private val holder: SupportCallbackHolder,
    private val callback: SayKitSupportCallback,
    private val launchId: String,
    private val extra: String?,
) {
    fun run(): String {
        // A null extra adds no query parameter. toHttpUrl throws if the factory's string is not a
        // valid http or https URL.
        val url = AppDependencies.urlFactoryLazy.value.createUrl(AppDependencies.deviceIdManager.value.value)
            .toHttpUrl().newBuilder().apply { extra?.let { addQueryParameter("extra", it) } }.build().toString()
        LogHelper.logDebug(holder.logger, "SupportPage", "open", "launchId=$launchId url=$url")
        // The callback is stored before the launch, and a later open replaces it in the holder.
        holder.supportCallback = callback
        val context = AppDependencies.application.value
        // FLAG_ACTIVITY_NEW_TASK is needed because the application context, not an activity,
        // starts the screen.
        context.startActivity(
            Intent(context, SupportPageActivity::class.java)
                .putExtra(SupportPageActivity.EXTRA_URL, url)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        return url
    }
}
