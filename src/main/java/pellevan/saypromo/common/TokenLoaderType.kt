/*
 * Declares the token loader. It reports through a callback rather than suspending, so it takes its
 * own coroutine scope. Its dependencies supply what TokenDto holds: advertising and device ids,
 * API and SDK versions, the app bundle, the device name, OS, locale and screen size, and a
 * formatted current time. The JSON and Base64 managers are also included.
 */
package pellevan.saypromo.common

import kotlinx.coroutines.CoroutineScope
import pellevan.saypromo.SayPromoTokenCallback
import pellevan.saypromo.manager.JsonManager
import pellevan.shared.common.AppInfo
import pellevan.shared.common.DateTimeFormatter
import pellevan.shared.manager.AdvertisingIdManager
import pellevan.shared.manager.Base64Manager
import pellevan.shared.manager.DeviceIdManager
import pellevan.shared.platform.CurrentDuration

/** Makes the token that describes this device and app to the bid server. */
interface TokenLoader {
    fun load(callback: SayPromoTokenCallback)

    interface Dependencies {
        val coroutineScope: CoroutineScope
        val coroutineContexts: CoroutineContexts
        val jsonManager: JsonManager
        val base64Manager: Base64Manager
        val deviceInfo: DeviceInfo
        val apiVersion: ApiVersion
        val sdkVersion: SdkVersion
        val appInfo: AppInfo
        val advertisingIdManager: AdvertisingIdManager
        val deviceIdManager: DeviceIdManager
        val dateTimeFormatter: DateTimeFormatter
        val currentDuration: CurrentDuration
    }
}
