/*
 * Context helpers for tablet detection, dp conversion and the orientation rule, each with a
 * Java-callable twin.
 */
package pellevan.shared.util

import android.content.Context
import android.os.Build
import android.util.TypedValue
import kotlin.math.roundToInt

/** A large screen (smallest width 600 dp or more) counts as a tablet. */
val Context.isTablet: Boolean
    get() = resources.configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP

/**
 * Java sees the property getter under another name, so these twins give it isTabletOf and
 * isTabletFor.
 */
@JvmName("isTabletOf")
fun Context.isTablet(): Boolean = isTablet

@JvmName("isTabletFor")
fun isTablet(context: Context): Boolean = context.isTablet

/** Density-independent pixels to whole pixels on this context's screen. */
fun Int.dpToPx(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics).roundToInt()

/**
 * For example, 16 dp at 420 dpi (2.625 px per dp) gives 42 px, rounded to the nearest pixel.
 */
@JvmName("dpToPxOf")
fun dpToPx(dp: Int, context: Context): Int = dp.dpToPx(context)

/**
 * From Android 16 on, large screens may ignore an app's requested orientation, so a screen
 * locked to one orientation may be shown in another.
 */
fun Context.maySystemIgnoreRequestedOrientation(): Boolean =
    Build.VERSION.SDK_INT >= ANDROID_16 && isTablet

/**
 * The same threshold as Android's sw600dp resource qualifier.
 */
private const val TABLET_MIN_WIDTH_DP = 600

/**
 * API level 36 is Android 16.
 */
private const val ANDROID_16 = 36
