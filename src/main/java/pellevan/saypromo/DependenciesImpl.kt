/*
 * Implements SayPromo.Dependencies as a single holder: it keeps the application context and builds
 * each shared helper lazily on first access. Most helpers receive this holder, so they can fetch
 * other dependencies, which are then created on demand.
 */
package pellevan.saypromo

import android.content.Context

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

internal class DependenciesImpl(context: Context): SayPromo.Dependencies {
    /**
     * Stores the application context rather than the one passed in, so a passed-in Activity is not
     * kept alive by this long-lived holder.
     */
    override val context: Context = context.applicationContext
    /**
     * Kotlin's default lazy is synchronized, so each helper is built once even under concurrent
     * reads; construction order follows first access, not declaration order.
     */
    override val currentDateTime by lazy { CurrentDateTime(this) }
    override val currentDuration by lazy { CurrentDuration() }
    override val dateTimeFormatter by lazy { DateTimeFormatter() }
    override val settingsProperty by lazy { SettingsProperty(this) }
    override val timeDiffer by lazy { TimeDiffer(this) }
    override val advertisingClient by lazy { AdvertisingClient(this) }
    override val appInfo by lazy { AppInfo(this) }
    override val systemInfo by lazy { SystemInfo(this) }
    override val sharedJsonManager by lazy { JsonManager(this) }
    override val advertisingIdManager by lazy { AdvertisingIdManager(this) }
    override val deviceIdManager by lazy { DeviceIdManager(this) }
    override val idGenerator by lazy { IdGenerator() }
    override val md5Generator by lazy { Md5Generator() }
}
