/*
 * The key is "standard", and getLimit always answers null.
 */
package pellevan.saykit.core

/** A banner unit loaded without bidding. */
class StandardAdUnit : AdUnitType() {
    override fun getKey(): String = "standard"

    override fun getLimit(): Int? = null
}
