/*
 * Holds a body, a JSON object and a resume result, then re-enters the owning Dispatcher's dispatch
 * with itself.
 */
package pellevan.saykit.core

import com.google.gson.JsonObject

class DispatchContinuation(private val owner: Dispatcher) {
    var body: kotlin.Any? = null
    var json: JsonObject? = null
    var result: kotlin.Any? = null
    var state: Int = 0

    fun invokeSuspend(result: kotlin.Any?): kotlin.Any? {
        this.result = result
        this.state = this.state or Integer.MIN_VALUE
        // Null and zero are passed as the first two arguments; only this object carries state.
        return this.owner.dispatch(null, 0, this)
    }
}
