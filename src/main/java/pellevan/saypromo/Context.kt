package pellevan.saypromo

import android.content.Context

/** The process's locator, built from this context when there is none yet. */
@JvmName("getSayPromoServiceLocatorOf")
fun Context.getSayPromoServiceLocator(): SayPromoServiceLocator = getSayPromoServiceLocator(this)
