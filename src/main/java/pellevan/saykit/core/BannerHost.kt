/*
 * Gives AdMob banner loaders their services and one shared mapping of AdMob precision types to
 * text.
 */
package pellevan.saykit.core

import android.content.Context
import com.google.android.gms.ads.AdValue

/** What an AdMob banner loader works with. */
internal interface BannerHost {
    val logger: Logger
    val context: Context
    val coroutineContexts: ConfigProvider
    val adStats: AdBannerNoFillTracking
    val eventLogger: EventLogger

    /** How exact AdMob tells a paid value, in the words MAX uses. */
    fun revenuePrecision(adValue: AdValue): String = when (adValue.precisionType) {
        // Any value other than the three below, such as UNKNOWN, gives undisclosed.
        AdValue.PrecisionType.PRECISE -> "exact"
        AdValue.PrecisionType.ESTIMATED -> "estimated"
        AdValue.PrecisionType.PUBLISHER_PROVIDED -> "publisher_defined"
        else -> "undisclosed"
    }
}
