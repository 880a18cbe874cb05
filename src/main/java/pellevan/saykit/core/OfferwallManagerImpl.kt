/*
 * Drives the offerwall. initialize makes up to three tries to fetch the server's offerwall rule,
 * then keeps it fresh through periodic updates, storing each rule in the clock's info where
 * OfferwallRepository reads it for the page URL. show launches OfferwallActivity with placement
 * and no_ads extras. notifyRewardReceived forwards the page's reward JSON to the game's callback
 * on the shared scope. Both initialize and show read the runtime sk_ofw_type first.
 */
package pellevan.saykit.core

import android.content.Intent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pellevan.saykit.SayKitOfferwallRewardReceivedCallback
import pellevan.saykit.feature.offerwall.OfferwallActivity
import kotlin.time.Duration.Companion.seconds

class OfferwallManagerImpl(
    dependencies: AdServicesProvider,
): OfferwallManager, OfferwallDependencies by dependencies {

    /**
     * Read at the moment each reward arrives, so it can be set or replaced at any time before
     * that.
     */
    var rewardCallback: SayKitOfferwallRewardReceivedCallback? = null

    var offerwallShown = false

    suspend fun initialize() {
        val v = RemoteConfigManager.config.runtime.sk_ofw_type
        // A zero or negative sk_ofw_type disables the offerwall, so no rules are fetched and
        // periodic updates never start.
        if (v <= 0) return
        logger.debug("[OfferwallManager][init]")

        // Rules are fetched before the delay and before periodic updates start.
        withRetries(null, { updateRules() }, 3)

        // Periodic updates start five seconds after the first fetch, and initialize stays
        // suspended for that whole time.
        delay(5.seconds)

        initializer.startPeriodicUpdates { updateRules() }
    }

    suspend fun show(placement: String, noAds: Boolean) {
        logger.debug("[OfferwallManager][show] placement=$placement, noAds=$noAds")

        val v = RemoteConfigManager.config.runtime.sk_ofw_type
        // The offerwall opens at most once per instance, because nothing in this class resets the
        // flag.
        if (v <= 0 || offerwallShown) return

        activityRegistry.awaitActivity().startActivity(
            Intent(context, OfferwallActivity::class.java).apply {
                putExtra("no_ads", noAds)
                putExtra("placement", placement)
            }
        )

        // Set only after startActivity returns, so if the launch throws, the flag stays false and
        // a later call can try again.
        offerwallShown = true
    }

    fun notifyRewardReceived(json: String) {
        val msg = "[OfferwallManager][callRewardReceivedCallback] json=$json"
        logger.debug(msg)
        // The callback runs on the dependencies' scope, not on the caller's thread.
        scope.launch {
            // A missing callback is logged as an error, so the reward is not dropped silently.
            rewardCallback?.onRewardReceived(json)
                ?: logger.error(msg + " rewardCallback is null")
        }
    }

    private suspend fun updateRules() {
        // If the settings or the rule are null, the stored clock info is left unchanged.
        settings.getServerSettings(OfferwallSettings::class)?.rule?.let {
            clock.writeInfo(Clock.INFO_CLOCK_OFW_RULE, it)
        }
    }

}
