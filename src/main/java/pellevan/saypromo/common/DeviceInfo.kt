/*
 * Reads every value fresh from the context, from Build or from the default locale on each access,
 * and stores nothing.
 */
package pellevan.saypromo.common

import android.content.Context
import android.os.Build
import java.util.Locale

/** The device as the ad server and creatives see it. */
class DeviceInfo(private val dependencies: Dependencies) {

    class Screen(val width: Int, val height: Int)

    /** Measured on each read, since it turns with the device. */
    val screen: Screen
        get() = dependencies.context.resources.displayMetrics.let { Screen(it.widthPixels, it.heightPixels) }

    /**
     * Joins the parts that are not null with a space. When both are missing the empty result
     * becomes null instead of "".
     */
    val name: String?
        get() = listOfNotNull(Build.MANUFACTURER, Build.MODEL).joinToString(" ").ifBlank { null }

    /**
     * Passed through as Build gives it, and typed nullable.
     */
    val buildId: String?
        get() = Build.DISPLAY

    /** e.g. "en_US" */
    val locale: String
        get() = Locale.getDefault().toString()

    /** e.g. "Android 15" */
    val os: String
        get() = "Android ${Build.VERSION.RELEASE}"

    interface Dependencies {
        val context: Context
    }
}
