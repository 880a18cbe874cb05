/*
 * Keeps the suspended state of withPurchaseLock between resumptions. The fields hold its saved
 * values and state holds its step; invokeSuspend stores the resumed value and calls
 * withPurchaseLock again with this object.
 */
package pellevan.saykit.core

import kotlinx.coroutines.sync.Mutex

class PurchaseLockContinuation(private val owner: BillingManager) {
    var key: kotlin.Any? = null
    var lastResult: kotlin.Any? = null
    var mutex: Mutex? = null
    var request: kotlin.Any? = null
    var result: kotlin.Any? = null
    var state: Int = 0

    fun invokeSuspend(result: kotlin.Any?): kotlin.Any? {
        this.lastResult = result
        // Sets the sign bit and keeps the low state bits; the result is stored as lastResult for
        // withPurchaseLock.
        this.state = this.state or Integer.MIN_VALUE
        return this.owner.withPurchaseLock(this)
    }
}
