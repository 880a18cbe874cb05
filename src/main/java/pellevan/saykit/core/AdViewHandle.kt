package pellevan.saykit.core

import android.view.View

/** A loaded banner: the view that shows it, what it pays, and its release. */
interface AdViewHandle {
    val view: View

    /** The revenue the network reported for one impression; negative when it does not know it. */
    fun rawScore(): Double

    fun destroy()
}
