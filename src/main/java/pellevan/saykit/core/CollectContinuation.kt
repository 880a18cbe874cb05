/*
 * Stores a resume result, then re-enters the owning ValueFlow's collect with itself.
 */
package pellevan.saykit.core

class CollectContinuation(private val owner: ValueFlow) {
    var collector: Any? = null
    var value: Any? = null
    var valueSource: Any? = null
    var result: Any? = null
    var state: Int = 0

    fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the top bit of state and keeps the other bits.
        this.state = state or Integer.MIN_VALUE
        return this.owner.collect(null, this)
    }
}
