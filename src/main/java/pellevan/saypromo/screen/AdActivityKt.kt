/*
 * Picks which concrete ad activity to launch from the caller's current display rotation, so the ad
 * opens in matching orientation. When maySystemIgnoreRequestedOrientation reports true, the locked
 * variant is used regardless of rotation.
 */
package pellevan.saypromo.screen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Surface
import pellevan.saypromo.activity.SayPromoAdActivityLandscape
import pellevan.saypromo.activity.SayPromoAdActivityLandscapeReverse
import pellevan.saypromo.activity.SayPromoAdActivityLocked
import pellevan.saypromo.activity.SayPromoAdActivityPortrait
import pellevan.saypromo.activity.SayPromoAdActivityPortraitReverse
import pellevan.shared.util.maySystemIgnoreRequestedOrientation

fun createAdActivityIntent(activity: Activity): Intent {
    val rotation = activity.windowManager.defaultDisplay.rotation
    return Intent(
        activity,
        activity.getClass(rotation),
    )
}

/**
 * Maps rotation to an activity; for example, ROTATION_90 gives the landscape variant and
 * ROTATION_270 the reversed landscape one. Any unrecognised value falls back to portrait.
 */
private fun Context.getClass(rotation: Int): Class<*> {
    return if (maySystemIgnoreRequestedOrientation()) {
        SayPromoAdActivityLocked::class.java
    } else when (rotation) {
        Surface.ROTATION_0 -> SayPromoAdActivityPortrait::class.java
        Surface.ROTATION_90 -> SayPromoAdActivityLandscape::class.java
        Surface.ROTATION_180 -> SayPromoAdActivityPortraitReverse::class.java
        Surface.ROTATION_270 -> SayPromoAdActivityLandscapeReverse::class.java
        else -> SayPromoAdActivityPortrait::class.java
    }
}
