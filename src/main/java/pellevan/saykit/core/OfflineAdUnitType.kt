/*
 * The ad unit type keyed "offline"; getLimit returns null, so it has no limit.
 */
package pellevan.saykit.core

/** The offline ads that stand in when nothing loads online. */
object OfflineAdUnitType : AdUnitType() {
    override fun getKey(): String = "offline"

    override fun getLimit(): Int? = null
}
