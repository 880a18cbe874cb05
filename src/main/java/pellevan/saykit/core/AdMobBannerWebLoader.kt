/*
 * Builds one AdMob banner view per load call and turns its callbacks into a single shared event
 * stream. prepare sets a flag that load checks, so prepare must run first. load sizes the view by
 * device, attaches a paid-event listener and a BannerAdListener that both feed the same
 * SharedFlow, sends the request once that flow has a subscriber, and waits for the first outcome.
 * On success the view and two flows over the same stream are wrapped in a BannerSession. On
 * failure the view is destroyed on the main context. Host services such as context, logger and
 * adStats come from the delegated BannerHost.
 */
package pellevan.saykit.core

import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.withContext
import pellevan.shared.util.getAsString
import pellevan.shared.util.isTablet

/**
 * Web banner loader that delegates host services to delegate. prepare must run before load.
 */
internal class AdMobBannerWebLoader(
    override val adUnitId: String,
    private val bannerType: BannerType,
    private val delegate: BannerHost,
) : BannerRequest, BannerHost by delegate {

    /**
     * Set by prepare and never cleared, so later prepare calls return without logging.
     */
    private var initialized = false

    override suspend fun prepare() {
        if (initialized) return
        logger.debug("[AdMobBannerWebLoader][initIfNeeded] adUnitId=$adUnitId, bannerType=$bannerType")
        initialized = true
    }

    override suspend fun load(minCpm: Float?, bridgeClient: AmazonBannerSlot?, scope: String?): LoadResult {
        // Throws IllegalStateException if prepare has not run yet.
        check(initialized) { "[AdMobBannerWebLoader] call initIfNeeded() first" }

        // minCpm is scaled by 100 and rounded, so 1.234f becomes 123.4 and then 123 for the "rusd"
        // extra. A null minCpm stores a null string there.
        val conversionRate = minCpm?.times(100.0f)?.roundToInt()
        val extras = Bundle().apply {
            putString("rusd", conversionRate?.getAsString())
        }

        val adView = AdView(context).apply {
            adUnitId = this@AdMobBannerWebLoader.adUnitId
            // Tablets get LEADERBOARD and other devices get BANNER. createBannerAd uses the same
            // test to pick its layout.
            val adSize = if (this@AdMobBannerWebLoader.context.isTablet()) AdSize.LEADERBOARD else AdSize.BANNER
            setAdSize(adSize)
        }

        // With a buffer of 8 and DROP_OLDEST, tryEmit never suspends or fails. When the buffer is
        // full, the oldest unread event is discarded.
        val revenue = MutableSharedFlow<Any>(
            extraBufferCapacity = 8,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
        // These refs are shared with BannerAdListener and are overwritten on every paid event.
        val price = Ref.ObjectRef<Double>()
        val key = Ref.ObjectRef<String>()

        // valueMicros is divided by a million, so 2_500_000 becomes 2.5. A revenue event is
        // emitted only when the view has a response info.
        adView.setOnPaidEventListener { adValue ->
            price.element = adValue.valueMicros / 1_000_000.0
            key.element = revenuePrecision(adValue)

            val record = createBannerAd(adView.responseInfo, "onRevenuePaid")
            if (record != null) {
                record.reportRevenue(adValue.valueMicros / 1_000_000.0, revenuePrecision(adValue))
                revenue.tryEmit(AdReadyEvent(record))
            }
        }

        // The listener gets the same stream and refs, so load outcomes and revenue events travel
        // through one flow.
        adView.adListener = BannerAdListener(this, adView, revenue, price, key)

        val request = AdManagerAdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .build()

        // The ad request is sent only once first() has subscribed. first() stops collecting
        // after the first outcome.
        val signals = revenue.onSubscription { adView.loadAd(request) }
        val result = LoadOutcomeFlow(signals).first()

        when (result) {
            is AdLoaded -> {
                // The cast throws ClassCastException if adStats is not an AdBannerNoFillTracker.
                val tracker = adStats as AdBannerNoFillTracker
                tracker.dependencies.logger.debug("[AdBannerNoFillTracker][webLoaded]")
                tracker.isBannerLoaded.value = true
                val data = result.ad
                val type = bannerType
                // Both flows are cold, so each collector builds a new emitter over the shared
                // revenue stream.
                val readiness = flow { emitAll(ReadinessEmitter(revenue)) }
                val state = flow { emitAll(StateEmitter(revenue)) }
                val viewHost = BannerSession(data, readiness, state, type, adView, this)
                return LoadSuccess(viewHost)
            }
            is AdLoadFailed -> {
                val tracker = adStats as AdBannerNoFillTracker
                tracker.dependencies.logger.debug("[AdBannerNoFillTracker][webError]")
                tracker.isBannerLoaded.value = false
                // destroy runs on coroutineContexts.main before the failure is returned.
                withContext(coroutineContexts.main) {
                    adView.destroy()
                }
                return LoadFailure(result.error)
            }
        }
    }

    /**
     * Returns null when the response info is missing, after logging an error and an "sk_error"
     * event. In that case the paid listener skips reporting and emitting.
     */
    fun createBannerAd(info: ResponseInfo?, caller: String): AdmobAdData? {
        if (info == null) {
            val message = "[AdMobBannerWebLoader][$caller] missing ad response for id=$adUnitId"
            logger.error(message)
            eventLogger.logEvent(type = "sk_error", msg = message)
            return null
        }
        val layout = if (context.isTablet()) BannerLayout.Leader else BannerLayout.Banner
        return AdmobAdData(info, layout, adUnitId, null)
    }

}
