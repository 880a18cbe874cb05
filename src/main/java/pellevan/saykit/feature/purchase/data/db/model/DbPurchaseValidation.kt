/*
 * Holds one stored server answer. Duration is an inline class, so Kotlin would mangle the getter's
 * name for Java; @get:JvmName gives Java a plain getDuration, and create plays the same role for
 * the constructor.
 */
package pellevan.saykit.feature.purchase.data.db.model

import kotlin.time.Duration
import pellevan.saykit.core.ResponseCategory

/**
 * The server's answer on one purchase (table t2), by purchase token: its category, whether the
 * purchase was found valid (null when the server gave no verdict), and when it was checked.
 */
data class DbPurchaseValidation(
    val id: String,
    val responseCategory: ResponseCategory,
    val validated: Boolean?,
    @get:JvmName("getDuration") val duration: Duration,
) {
    companion object {
        /** For Java, which cannot call a constructor that takes a Duration. */
        @JvmStatic
        @JvmName("create")
        fun create(id: String, responseCategory: ResponseCategory, validated: Boolean?, duration: Duration) =
            DbPurchaseValidation(id, responseCategory, validated, duration)
    }
}
