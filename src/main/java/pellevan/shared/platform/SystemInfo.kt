/*
 * Describes the device for reports. Build fields are fixed, so the device is built once. The
 * screen and memory are queried from the context's resources and ActivityManager on every call,
 * and the sizes are in pixels and bytes.
 */
package pellevan.shared.platform

import android.app.ActivityManager
import android.content.Context
import android.os.Build

/**
 * The device's model, screen and memory. Screen and memory are measured anew on each call,
 * since both can change while the app runs.
 */
class SystemInfo(private val dependencies: Dependencies) {

    interface Dependencies {
        val context: Context
    }

    /** os is "Android" with the release, e.g. "Android 15". */
    class Device(
        val manufacturer: String,
        val model: String,
        val os: String,
    )

    /** Sizes in pixels, dpi as the density bucket (160 = 1 px per dp). */
    class Screen(
        val width: Int,
        val height: Int,
        val dpi: Int,
    )

    /** Bytes of memory in all and still available to apps. */
    class Ram(
        val total: Long,
        val free: Long,
    )

    /**
     * Lazy, because Build values cannot change while the process runs; a null Build field becomes
     * "".
     */
    val device: Device by lazy {
        Device(
            manufacturer = Build.MANUFACTURER.orEmpty(),
            model = Build.MODEL.orEmpty(),
            os = "Android ${Build.VERSION.RELEASE.orEmpty()}",
        )
    }

    fun calculateScreen(): Screen {
        // These metrics follow the current configuration, so width and height swap when the device
        // rotates.
        val metrics = dependencies.context.resources.displayMetrics
        return Screen(
            width = metrics.widthPixels,
            height = metrics.heightPixels,
            dpi = metrics.densityDpi,
        )
    }

    fun calculateRam(): Ram {
        // The ACTIVITY_SERVICE name always gives an ActivityManager, so the cast holds.
        val activityManager = dependencies.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        // Fills memoryInfo in place; nothing is returned.
        activityManager.getMemoryInfo(memoryInfo)
        // totalMem and availMem are both in bytes, for example 8,000,000,000 and 3,000,000,000.
        return Ram(
            total = memoryInfo.totalMem,
            free = memoryInfo.availMem,
        )
    }
}
