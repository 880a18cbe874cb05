/*
 * Builds promo ads and loads bid tokens on top of the service locator. createAd pairs a fresh
 * Empty controller state with controller dependencies from the locator, then wraps the controller
 * in a SayPromoAd; loadToken passes the callback to the locator's token loader. Dependencies
 * gathers the shared helpers, and Dependencies.create builds them from the app's context.
 */
package pellevan.saypromo

import android.content.Context
import pellevan.saypromo.ad.AdControllerImpl
import pellevan.saypromo.ad.AdControllerState
import pellevan.shared.common.AppInfo
import pellevan.shared.common.CurrentDateTime
import pellevan.shared.common.DateTimeFormatter
import pellevan.shared.common.IdGenerator
import pellevan.shared.common.Md5Generator
import pellevan.shared.common.TimeDiffer
import pellevan.shared.manager.AdvertisingIdManager
import pellevan.shared.manager.DeviceIdManager
import pellevan.shared.manager.JsonManager
import pellevan.shared.platform.AdvertisingClient
import pellevan.shared.platform.CurrentDuration
import pellevan.shared.platform.SettingsProperty
import pellevan.shared.platform.SystemInfo

/**
 * The promo module's entry point: makes ads for a placement (from a bid or from the server) and
 * the token that bid requests carry.
 */
class SayPromo(private val dependencies: Dependencies) {

    /**
     * Looked up through getSayPromoServiceLocator on every access instead of being stored here.
     */
    private val locator: SayPromoServiceLocator
        get() = getSayPromoServiceLocator(dependencies)

    /** A new ad for placeId; with a bid response it loads from that, else the server is asked. */
    fun createAd(placeId: String, bidResponse: String? = null): SayPromoAd = SayPromoAd(
        AdControllerImpl(
            AdControllerState.Empty(
                resourceId = dependencies.idGenerator.generate(RESOURCE_ID_LENGTH),
                placeId = placeId,
                bidResponse = bidResponse,
            ),
            locator.createAdControllerDependencies(),
        )
    )

    /**
     * The token arrives through callback, from the locator's token loader.
     */
    fun loadToken(callback: SayPromoTokenCallback) = locator.tokenLoader.load(callback)

    /** The shared helpers the module runs on; the app's context is the only input. */
    interface Dependencies :
        CurrentDateTime.Dependencies,
        SettingsProperty.Dependencies,
        TimeDiffer.Dependencies,
        AdvertisingClient.Dependencies,
        AppInfo.Dependencies,
        SystemInfo.Dependencies,
        JsonManager.Dependencies,
        AdvertisingIdManager.Dependencies,
        DeviceIdManager.Dependencies {
        // Members marked override satisfy the inherited helper interfaces; the others are declared
        // only here.
        override val context: Context
        val currentDateTime: CurrentDateTime
        override val currentDuration: CurrentDuration
        override val dateTimeFormatter: DateTimeFormatter
        override val settingsProperty: SettingsProperty
        val timeDiffer: TimeDiffer
        override val advertisingClient: AdvertisingClient
        val appInfo: AppInfo
        override val systemInfo: SystemInfo
        val sharedJsonManager: JsonManager
        val advertisingIdManager: AdvertisingIdManager
        val deviceIdManager: DeviceIdManager
        override val idGenerator: IdGenerator
        val md5Generator: Md5Generator

        companion object {
            /**
             * Builds every helper from the context alone.
             */
            fun create(context: Context): Dependencies = DependenciesImpl(context)
        }
    }

    private companion object {
        /**
         * Passed to idGenerator.generate to make each ad's resource id.
         */
        const val RESOURCE_ID_LENGTH = 20
    }
}
