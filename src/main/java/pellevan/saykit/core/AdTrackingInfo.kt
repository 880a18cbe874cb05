/*
 * Builds semicolon-joined ad tracking strings from values read through the delegated report
 * dependencies. buildTrackingString gives an eight-field string whose fields are mostly blank
 * unless a remote-config check passes. buildImpressionParams gives a sixteen-field impression
 * record and reads every value each time. Both strings start with the literal "v1", and fields are
 * positional, so the order of each list must be kept.
 */
package pellevan.saykit.core

import pellevan.shared.util.getOrEmpty

internal class AdTrackingInfo(
    delegate: AdServicesProvider
) : TrackingDependencies, ReportDependencies by delegate {

    /**
     * Held as a field so both methods read through the same provider that ReportDependencies is
     * delegated to.
     */
    private val delegate: ReportDependencies = delegate

    fun buildTrackingString(adNetwork: String?): String?
    {
        // The stage, version, session and extra fields are filled only when this check succeeds.
        // Otherwise each stays an empty string but keeps its slot.
        val isDebug = delegate.remoteConfig().config.runtime.banner_imp_cd.isSuccess()
        val hasNetwork = adNetwork != null

        // Null only when the check fails and no network is given. A failing check with a network
        // still yields a string.
        if (!isDebug && !hasNetwork) {
            return null
        }

        val v = "v1"

        val appStage = if (isDebug) {
            delegate.analytics.analyticLevel.toString()
        } else {
            ""
        }

        val version = if (isDebug) {
            delegate.appVersion.version()
        } else {
            ""
        }

        val sessionTime = if (isDebug) {
            delegate.callbackMarker().time.inWholeSeconds.toString()
        } else {
            ""
        }

        val sessionId = if (isDebug) {
            delegate.sessionIdHolder.sessionId
        } else {
            ""
        }

        val network = if (hasNetwork) adNetwork else ""

        val extraOne = if (isDebug) delegate.realmParams.extraOne.getOrEmpty() else ""
        val extraTwo = if (isDebug) delegate.realmParams.extraTwo.getOrEmpty() else ""

        // Eight fields in fixed order. Example: with the check failing and adNetwork "X", the
        // result is "v1;;;;;X;;".
        return listOf(
            v,
            appStage,
            version,
            sessionTime,
            sessionId,
            network,
            extraOne,
            extraTwo,
        ).joinToString(";")
    }

    fun buildImpressionParams(
        adType: FullscreenAdType,
        adNetwork: String?,
        ecpm: String?,
        revenue: Float?,
        precision: Int?
    ): String {
        val appStage = delegate.analytics.analyticLevel.toString()
        val version = delegate.appVersion.version()
        val sessionTime = delegate.callbackMarker().time.inWholeSeconds.toString()
        val sessionId = delegate.sessionIdHolder.sessionId
        val currencySoft = delegate.analytics.getCurrencySoft().toString()
        val currencyHard = delegate.analytics.getCurrencyHard().toString()
        val itemGroups = delegate.sessionInfo().value.toString()
        // A null revenue or precision becomes an empty field, but a null ecpm is written by
        // joinToString as the text "null".
        val revenueStr = revenue?.toString() ?: ""
        val precisionStr = precision?.toString() ?: ""
        // Used as an expression with no else, so adding an FullscreenAdType value will not compile until it
        // is handled here.
        val impCount = when (adType) {
            FullscreenAdType.Interstitial -> delegate.impressionCounters().interstitialCounter()
            FullscreenAdType.Rewarded -> delegate.impressionCounters().rewardedCounter()
        }
        // Counts are reported including the current impression
        val impCountInSession = (impCount.impressionCountInSession + 1).toString()
        val impCountTotal = (impCount.impressionCountTotal + 1).toString()
        // The network count is looked up by the resolved network name and, like the two counts
        // above, is reported one higher.
        val netWorkImp = (delegate.impressionCounters()
            .getNetworkImpressionCount(adType, AdNetworkResolver.resolveNetworkName(adNetwork.getOrEmpty())) + 1)
            .toString()
        val extraOne = delegate.realmParams.extraOne.getOrEmpty()
        val extraTwo = delegate.realmParams.extraTwo.getOrEmpty()
        // Sixteen fields in fixed order. ecpm comes second, ahead of the session fields, which
        // differs from buildTrackingString.
        return listOf(
            "v1",
            ecpm,
            appStage,
            version,
            sessionTime,
            sessionId,
            currencySoft,
            currencyHard,
            itemGroups,
            revenueStr,
            precisionStr,
            impCountInSession,
            impCountTotal,
            netWorkImp,
            extraOne,
            extraTwo,
        ).joinToString(";")
    }
}
