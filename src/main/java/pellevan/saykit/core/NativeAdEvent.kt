/*
 * The event types form two levels, so a collector can take every event or only the load outcomes
 * through NativeAdLoadEvent.
 */
package pellevan.saykit.core

/** What a MAX native ad loader reports. */
sealed class NativeAdEvent

/** The outcome of a load. */
sealed class NativeAdLoadEvent : NativeAdEvent()

class NativeAdLoaded(@JvmField val ad: CustomAdData) : NativeAdLoadEvent()

/**
 * Carries the unit id and the wrapped error.
 */
class NativeAdLoadFailed(@JvmField val adUnitId: String, @JvmField val error: LoadError) : NativeAdLoadEvent()

class NativeAdClicked(@JvmField val ad: ClickedAd) : NativeAdEvent()

/** A paid impression, with the ad's values. */
class NativeAdRevenuePaid(@JvmField val ad: ClickedAd) : NativeAdEvent()
