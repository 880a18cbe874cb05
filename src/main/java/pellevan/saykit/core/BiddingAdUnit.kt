/*
 * The bidding key with a per-instance limit, answered as given, null included.
 */
package pellevan.saykit.core

/** A banner unit loaded through bidding; limit is how many floors it may try. */
class BiddingAdUnit(private val limit: Int?) : AdUnitType() {
    override fun getKey(): String = "bidding"

    override fun getLimit(): Int? = limit
}
