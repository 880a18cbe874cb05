/*
 * The base kind's key is base, and its limit is null.
 */
package pellevan.saykit.core

/** The base waterfall's units. */
object BaseAdUnitType : AdUnitType() {
    override fun getKey(): String = "base"

    override fun getLimit(): Int? = null
}
