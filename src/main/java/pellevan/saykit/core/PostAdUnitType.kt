/*
 * An ad unit type with the key post_bid and a null limit.
 */
package pellevan.saykit.core

/** Units loaded after the bidding, against its price. */
object PostAdUnitType : AdUnitType() {
    override fun getKey(): String = "post_bid"

    override fun getLimit(): Int? = null
}
