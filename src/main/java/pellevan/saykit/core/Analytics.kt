/*
 * A bag of mutable properties that callers read and write directly, plus a few queries and the two
 * lifecycle calls, isReady and setInitialized.
 */
package pellevan.saykit.core

import kotlin.time.Duration

/**
 * The persisted analytics state: level timing, currencies, ids and flags that events carry.
 */
interface Analytics {
    var firstInterstitialShown: Boolean
    var advertisingId: String?
    var experimentDeviceId: String?
    var levelTime: Duration
    /**
     * Durations use kotlin.time, so each carries its own unit and needs no conversion factor.
     */
    var levelChunkName: String?
    var levelChunkNumber: Int
    var levelChunkTime: Duration
    var levelExtraTag: String?
    var levelExtraTime: Duration
    var levelStageNumber: Int
    var levelStageTime: Duration
    var gameContext: String?
    var language: String?
    var attributionData: String?
    var currencyHardNew: Long?
    var currencySoftNew: Long?
    var currencyHardOld: Int
    /**
     * The old currencies are Int and never null; the new ones are nullable Long.
     */
    var currencySoftOld: Int
    var firebaseUID: String?
    var localizationsAppVersion: Int
    var adRelaunchCount: Int
    var masterId: String?
    var progressId: String?

    fun getCurrencyHard(): Long

    fun getCurrencySoft(): Long

    fun getFirstStartTime(): Duration

    fun isReady(): Boolean

    fun setInitialized()

    fun setGdprConsent(flag: Boolean)

    /** The game's level as the analytics last counted it. */
    val analyticLevel: Int
}
