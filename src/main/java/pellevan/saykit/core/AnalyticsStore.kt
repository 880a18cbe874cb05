/*
 * Holds the SDK's analytics state: counters, identifiers, level timings, currency and consent.
 * Each value is backed by a preference store from AdServicesProvider, by KeyValueStore, or by the
 * shared Storage object. Building an instance has side effects: it raises the stored start count
 * and may fill in the language. Setters that touch Storage lock it, write a field, then emit on
 * Storage.changes.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class AnalyticsStore(provider: AdServicesProvider) : Analytics {
    /**
     * Seeded from Storage under its lock; setGdprConsent updates Storage first and this flow after
     * it.
     */
    private val consentFlow = MutableStateFlow(synchronized(Storage) { Storage.consentWasGranted })

    /**
     * Each construction raises the stored count and writes it back, so a stored 0 gives startCount
     * 1, and a second instance counts as another start.
     */
    private val startCount = (KeyValueStore.getInt("SAYKIT_ANALYTIC_START_COUNT") + 1).also {
        KeyValueStore.putInt("SAYKIT_ANALYTIC_START_COUNT", it)
    }

    private val firstInterstitialShownFlag = InterstitialFirstShownFlag(provider.sayKitPrefs.value)
    override var firstInterstitialShown: Boolean
        get() = firstInterstitialShownFlag.shown
        set(value) = firstInterstitialShownFlag.setShown(value)
    @JvmField
    var gdprTimestamp = KeyValueStore.getInt("SAYKIT_GDPR_TIMESTAMP")
    override var analyticLevel = KeyValueStore.getInt("SAYKIT_ANALYTIC_LEVEL")
    override var advertisingId: String? by StringPref(provider.analyticsPrefs.value, "advertising_id")
    override var experimentDeviceId: String? by StringPref(provider.analyticsPrefs.value, "experiment_device_id")

    override var levelTime: Duration by LevelStatTimer(provider.analyticsPrefs.value, "level_time")
    override var levelChunkName: String? by StringPref(provider.analyticsPrefs.value, "level_chunk_name")
    override var levelChunkNumber: Int by IntPref(provider.analyticsPrefs.value, "level_chunk_number")
    override var levelChunkTime: Duration by LevelStatTimer(provider.analyticsPrefs.value, "level_chunk_time")
    override var levelExtraTag: String? by StringPref(provider.analyticsPrefs.value, "level_extra_tag")
    override var levelExtraTime: Duration by LevelStatTimer(provider.analyticsPrefs.value, "level_extra_time")
    override var levelStageNumber: Int by IntPref(provider.analyticsPrefs.value, "level_stage_number")
    override var levelStageTime: Duration by LevelStatTimer(provider.analyticsPrefs.value, "level_stage_time")


    /**
     * Unlike most neighbours this one uses sayKitPrefs, as do firstInterstitialShown and the old
     * currency values.
     */
    override var gameContext: String? by StringPref(provider.sayKitPrefs.value, "game_context")

    override var language: String? by StringPref(provider.analyticsPrefs.value, "language")

    override var attributionData: String? by StringPref(provider.analyticsPrefs.value, "attribution_data")

    /**
     * The nullable new values take precedence; the Int values under the SAYKIT keys are the
     * fallback read by getCurrencyHard and getCurrencySoft.
     */
    override var currencyHardNew: Long? by LongOrIntPref(provider.analyticsPrefs.value, "currency_hard")
    override var currencySoftNew: Long? by LongOrIntPref(provider.analyticsPrefs.value, "currency_soft")
    override var currencyHardOld: Int by IntPref(provider.sayKitPrefs.value, "SAYKIT_ANALYTIC_HCURRENCY")
    override var currencySoftOld: Int by IntPref(provider.sayKitPrefs.value, "SAYKIT_ANALYTIC_SCURRENCY")

    override var firebaseUID: String? by StringPref(provider.analyticsPrefs.value, "firebase_uid")

    override var localizationsAppVersion: Int by IntPref(provider.analyticsPrefs.value, "localizations_app_version")
    override var adRelaunchCount: Int by IntPref(provider.analyticsPrefs.value, "ads_relaunch_count")
    override var masterId: String? by StringPref(provider.analyticsPrefs.value, "master_id")
    override var progressId: String? by StringPref(provider.analyticsPrefs.value, "progress_id")

    /**
     * Fixed at construction and valid only because startCount is declared above it; true only when
     * the raised count is exactly 1.
     */
    val isFirstLaunch = startCount == 1

    /** Which start of the app this session is: 1 for the first. */
    val sessionCounter: Int get() = startCount

    /**
     * Runs after every property initializer above, so the language delegate already exists; a
     * stored language is kept, and an override code missing from the table leaves it null.
     */
    init {
        if (language == null) {
            Storage.overriddenSystemLanguage?.let {
                // Platform language codes mapped to localization codes.
                language = when (it) {
                    1 -> "ar"
                    6 -> "zh"
                    10 -> "en"
                    30 -> "ru"
                    34 -> "es"
                    43 -> "hi"
                    14 -> "fr"
                    15 -> "de"
                    27 -> "pl"
                    28 -> "pt"
                    20 -> "id"
                    21 -> "it"
                    22 -> "ja"
                    23 -> "ko"
                    36 -> "th"
                    37 -> "tr"
                    38 -> "uk"
                    39 -> "vi"
                    40 -> "zh_cn"
                    41 -> "zh_tw"
                    else -> null
                }
            }
        }
    }

    /**
     * Writes and signals inside one lock, so the emission follows the new value.
     */
    fun setIdfv(value: String) {
        synchronized(Storage) {
            Storage.idfv = value
            Storage.changes.tryEmit(Unit)
        }
    }

    /**
     * Example: new value null and old 250 gives 250; new value 0 gives 0, since only null falls
     * back.
     */
    override fun getCurrencyHard(): Long = currencyHardNew ?: currencyHardOld.toLong()

    override fun getCurrencySoft(): Long = currencySoftNew ?: currencySoftOld.toLong()

    /**
     * The stored Int is read as seconds, so 90 becomes 1m 30s; this class never writes that key.
     */
    override fun getFirstStartTime(): Duration {
        val firstStartTime = KeyValueStore.getInt("SAYKIT_FIRST_START_TIMESTAMP")
        return firstStartTime.toDuration(DurationUnit.SECONDS)
    }

    override fun isReady(): Boolean {
        return synchronized(Storage) { Storage.isSmartUser }
    }

    override fun setInitialized() {
        synchronized(Storage) {
            Storage.isSmartUser = true
            Storage.changes.tryEmit(Unit)
        }
    }

    override fun setGdprConsent(flag: Boolean) {
        synchronized(Storage) {
            Storage.consentWasGranted = flag
            Storage.changes.tryEmit(Unit)
        }
        // Set outside the Storage lock, after Storage already holds the flag.
        consentFlow.value = flag
    }
}
