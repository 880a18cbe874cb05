/*
 * Reports the key "floor" and returns the limit it was given, null included.
 */
package pellevan.saykit.core

/** The units of the floor ladder; limit is how many floors it has. */
class FloorAdUnitType(private val limit: Int?) : AdUnitType() {
    override fun getKey(): String = "floor"

    override fun getLimit(): Int? = limit
}
