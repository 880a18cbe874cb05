/*
 * A process-wide mutable total that starts at 0 in each process; tag is the constant preference
 * key.
 */
package pellevan.saykit.core

/**
 * The purchase revenue summed over this session for Facebook (the runtime config's
 * fb_purchase_ads_revenue_session), kept in the SDK's preferences under tag.
 */
object FbSession {
    @JvmField
    val tag = "sk_fb_purchase_revenue"

    @JvmField
    var revenue = 0f
}
