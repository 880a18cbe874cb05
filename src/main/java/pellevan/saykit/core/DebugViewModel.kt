package pellevan.saykit.core

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pellevan.saykit.R
import pellevan.shared.common.CurrentDateTime

/**
 * Builds the rows of the debug screen from SDK, session and device state; values are read fresh on
 * every collectDebugItems call.
 */
internal class DebugViewModel(
    private val application: Application,
    private val config: ConfigProvider,
    private val premiumStatus: PremiumManager,
    private val configVersion: AppVersionWithSegment,
    private val versionInfo: SdkInfoHolder,
    private val appKey: ModuleInfo,
    private val playingTimer: CallbackMarker,
    private val playerIdentity: PlayerIdentity,
    private val sessionProvider: SessionIdHolder,
    private val appSession: AppSessionHolder,
    private val consent: ServiceMarker,
    private val advertising: AdvertisingIdHolder,
    private val platform: SessionTracker,
    private val storage: GooglePlayBilling,
    private val deviceId: IdentityInfo,
    private val deviceInfo: DeviceInfoHolder,
    private val rateUs: RateUsState,
    private val currentDateTime: CurrentDateTime,
    private val thermal: MarkerInterface,
    private val loadTimer: SessionStore,
    savedStateHandle: SavedStateHandle
) : BaseAdViewModel(savedStateHandle) {

    /**
     * DebugInitializer runs in viewModelScope, so it is cancelled when this view model is cleared.
     */
    init {
        this.viewModelScope.launch {
            DebugInitializer(this@DebugViewModel).run()
        }
    }

    /**
     * Returns headers and name/value rows in list order; unavailable values become "-" rather than
     * being omitted, so the row count stays fixed.
     */
    suspend fun collectDebugItems(): List<DebugEntry> {
        // Assumes storage is a GooglePlayBillingImpl; any other GooglePlayBilling implementation
        // throws ClassCastException here.
        val billing = this.storage as GooglePlayBillingImpl
        // The billing country request runs on the billing dependencies' io context, not the
        // caller's; a failed or null result shows as "-".
        val countryBilling = withContext(billing.dependencies.coroutineContexts.io.value) {
            BillingCountryRequest(billing, false).run()
        }.valueOrNull() ?: "-"

        // Each DebugGroupItem heads the rows after it up to the next group. The load timeout and
        // player id fall back to "-"; the country row requires platform to be a ConfigHolder.
        return listOf<DebugEntry>(
            DebugGroupItem(
                id = "general_group_saykit",
                name = this.application.getString(R.string.sk_debug_general_group_saykit)
            ),
            createItem(
                id = "general_premium_user",
                nameResId = R.string.sk_debug_general_premium_user,
                value = this.premiumStatus.stateFlow.value.toString()
            ),
            createItem(
                id = "general_config_version",
                nameResId = R.string.sk_debug_general_config_version,
                value = this.configVersion.version()
            ),
            createItem(
                id = "general_native_version",
                nameResId = R.string.sk_debug_general_native_version,
                value = this.versionInfo.nativeVersion
            ),
            createItem(
                id = "general_unity_version",
                nameResId = R.string.sk_debug_general_unity_version,
                value = this.versionInfo.unityVersion.toString()
            ),
            createItem(
                id = "general_load_time",
                nameResId = R.string.sk_debug_general_load_time,
                value = this.loadTimer.getTimeout()?.inWholeMilliseconds?.toString() ?: "-"
            ),
            createItem(
                id = "general_app_key",
                nameResId = R.string.sk_debug_general_app_key,
                value = this.appKey.appKey
            ),
            createItem(
                id = "general_playing_time",
                nameResId = R.string.sk_debug_general_playing_time,
                value = this.playingTimer.playingTime().inWholeMilliseconds.toString()
            ),
            createItem(
                id = "general_player_id",
                nameResId = R.string.sk_debug_general_player_id,
                value = this.playerIdentity.playerId ?: "-"
            ),
            createItem(
                id = "general_session",
                nameResId = R.string.sk_debug_general_session,
                value = this.sessionProvider.currentSessionId()
            ),
            createItem(
                id = "general_app_session",
                nameResId = R.string.sk_debug_general_app_session,
                value = this.appSession.id
            ),
            DebugGroupItem(
                id = "general_group_device",
                name = this.application.getString(R.string.sk_debug_general_group_device)
            ),
            createItem(
                id = "general_gdpr_consent",
                nameResId = R.string.sk_debug_general_gdpr_consent,
                value = this.consent.gdprConsent().toString()
            ),
            createItem(
                id = "general_advertising_id",
                nameResId = R.string.sk_debug_general_advertising_id,
                value = this.advertising.advertisingId
            ),
            createItem(
                id = "general_country",
                nameResId = R.string.sk_debug_general_country,
                value = (this.platform as ConfigHolder).runtime.country
            ),
            createItem(
                id = "general_billing_country",
                nameResId = R.string.sk_debug_general_billing_country,
                value = countryBilling
            ),
            createItem(
                id = "general_device_id",
                nameResId = R.string.sk_debug_general_device_id,
                value = this.deviceId.deviceId
            ),
            createItem(
                id = "general_device_os",
                nameResId = R.string.sk_debug_general_device_os,
                value = this.deviceInfo.deviceOs
            ),
            createItem(
                id = "general_device_name",
                nameResId = R.string.sk_debug_general_device_name,
                value = this.deviceInfo.deviceName
            ),
            createItem(
                id = "general_rate_us",
                nameResId = R.string.sk_debug_general_rate_us,
                value = this.rateUs.stateFlow.value.toString()
            ),
            createItem(
                id = "general_current_date",
                nameResId = R.string.sk_debug_general_current_date,
                value = this.currentDateTime.value
            ),
            createItem(
                id = "general_thermal",
                nameResId = R.string.sk_debug_general_thermal,
                value = this.thermal.thermalState
            )
        )
    }

    /**
     * Resolves the label from string resources on every call, so it follows the current
     * configuration; the trailing argument is always null here.
     */
    fun createItem(id: String, nameResId: Int, value: String): DebugItem {
        return DebugItem(
            id = id,
            name = this.application.getString(nameResId),
            value = value,
            null
        )
    }

    companion object {
        const val VERSION: Int = 0
    }
}
