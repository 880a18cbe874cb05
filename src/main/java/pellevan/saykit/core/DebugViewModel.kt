/*
 * Builds the rows of the general-info debug screen from SDK services, remote config and device
 * data. When constructed, it also starts DebugInitializer, which runs separately from row
 * building. collectDebugItems waits for the billing-country lookup on the billing io context, then
 * reads every other value once, so the returned list is a snapshot that must be rebuilt to show
 * changes. Each labelled row goes through createItem, which turns a string resource into the row
 * name.
 */
package pellevan.saykit.core

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pellevan.saykit.R
import pellevan.shared.common.CurrentDateTime
import pellevan.shared.platform.SystemInfo

/**
 * The primary constructor takes every service a row reads. The secondary constructor reads each
 * AppDependencies value when the ViewModel is built and passes the same session tracker as both
 * session holders. It casts that tracker to SessionIdHolder, adGoogleInfo to
 * AdvertisingIdHolderImpl and identityInfo to IdentityInfoImpl, so instances of other types throw
 * ClassCastException there.
 */
internal class DebugViewModel(
    private val application: Application,
    private val premiumStatus: PremiumManager,
    private val configVersion: AppVersionWithSegment,
    private val versionInfo: SdkInfoHolder,
    private val appKey: ModuleInfo,
    private val playerIdentity: PlayerIdStore,
    private val sessionProvider: SessionIdHolder,
    private val appSession: AppSessionHolder,
    private val consent: ConsentManager,
    private val advertising: AdvertisingIdHolderImpl,
    private val storage: GooglePlayBilling,
    private val deviceId: IdentityInfoImpl,
    private val deviceInfo: SystemInfo,
    private val rateUs: RateAppPrompt,
    private val currentDateTime: CurrentDateTime,
    private val thermal: SaveModeMonitor,
    private val playingTimer: PlayTimeTracker,
    private val loadTimer: SessionStore,
    savedStateHandle: SavedStateHandle
) : BaseAdViewModel(savedStateHandle) {

    /**
     * The form MainViewModelFactory builds (the general-info screen): the services it hands in
     * where they hold a row's value, the hub's for the other rows. The config's country row reads
     * remoteConfig's config in force.
     */
    constructor(
        adGoogleInfo: AdvertisingIdHolder, sdk: ModuleInfo, appVersionWithSegment: AppVersionWithSegment,
        countryCode: CountryCodeProvider, identityInfo: IdentityInfo, eventLogger: EventLogger,
        remoteConfig: RemoteConfigManager, logger: Logger, offerwallManager: OfferwallManager,
        sdkInfo: SdkInfoHolder, settings: AdSettingsHolder, consent: ConsentManager, state: SessionTracker,
        reportUnit: ReportSink, savedState: SavedStateHandle,
    ) : this(
        AppDependencies.application.value, AppDependencies.premiumManager.value, appVersionWithSegment, sdkInfo, sdk,
        AppDependencies.playerIdStore.value, state as SessionIdHolder, state, consent, adGoogleInfo as AdvertisingIdHolderImpl,
        AppDependencies.billingManager.value, identityInfo as IdentityInfoImpl, AppDependencies.systemInfo.value,
        AppDependencies.rateAppPrompt.value, AppDependencies.currentDateTime.value, AppDependencies.saveModeMonitor.value,
        AppDependencies.playTimeTracker.value, AppDependencies.sessionStore.value, savedState,
    )

    /**
     * Runs once per instance, after all primary-constructor properties are assigned, so
     * DebugInitializer receives a ViewModel whose fields are set. Its coroutine is cancelled when
     * viewModelScope is cancelled as the ViewModel is cleared.
     */
    init {
        this.viewModelScope.launch {
            DebugInitializer(this@DebugViewModel).run()
        }
    }

    /**
     * The billing-country lookup at the top finishes before any row is read, so a slow billing
     * request delays the whole list. Durations are shown as whole milliseconds, truncated, so a
     * 1.2349 s play time becomes "1234". The device name joins manufacturer and model with one
     * space, so "Acme" and "X1" give "Acme X1". The country and billing-country rows also fall
     * back to "-".
     */
    suspend fun collectDebugItems(): List<DebugEntry> {
        // Requires storage to be a GooglePlayBillingImpl, whose dependencies expose the io
        // context. Any other implementation throws ClassCastException before any row is built.
        val billing = this.storage as GooglePlayBillingImpl
        // The request runs on that io context, and the function then resumes on the caller's
        // context, so all remaining reads happen there.
        val countryBilling = withContext(billing.dependencies.coroutineContexts.io) {
            // When valueOrNull returns null, the elvis below substitutes "-", so the
            // billing-country row always gets a string.
            BillingCountryRequest(billing, false).run()
        }.valueOrNull() ?: "-"

        // Each DebugGroupItem heads the rows after it up to the next group. The load timeout and
        // player id fall back to "-".
        return listOf<DebugEntry>(
            DebugGroupItem(
                id = "general_group_saykit",
                name = this.application.getString(R.string.sk_debug_general_group_saykit)
            ),
            createItem(
                id = "general_premium_user",
                nameResId = R.string.sk_debug_general_premium_user,
                value = this.premiumStatus.isPremium.value.toString()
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
                value = this.playingTimer.time.inWholeMilliseconds.toString()
            ),
            createItem(
                id = "general_player_id",
                nameResId = R.string.sk_debug_general_player_id,
                value = this.playerIdentity.playerId ?: "-"
            ),
            createItem(
                id = "general_session",
                nameResId = R.string.sk_debug_general_session,
                value = this.sessionProvider.sessionId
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
                value = this.consent.gdprStatus.toString()
            ),
            createItem(
                id = "general_advertising_id",
                nameResId = R.string.sk_debug_general_advertising_id,
                value = this.advertising.advertisingId
            ),
            createItem(
                id = "general_country",
                nameResId = R.string.sk_debug_general_country,
                value = RemoteConfigManager.config.runtime.country ?: "-"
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
                value = this.deviceInfo.device.os
            ),
            createItem(
                id = "general_device_name",
                nameResId = R.string.sk_debug_general_device_name,
                value = "${this.deviceInfo.device.manufacturer} ${this.deviceInfo.device.model}"
            ),
            createItem(
                id = "general_rate_us",
                nameResId = R.string.sk_debug_general_rate_us,
                value = this.rateUs.wasShown.toString()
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
     * Resolves the row label from nameResId through the application on every call, so an unknown
     * resource id throws Resources.NotFoundException. The id and value are stored as given, and
     * the trailing DebugItem argument is always null.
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
