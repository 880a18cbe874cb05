/*
 * Sends one acknowledgement for a SayPay purchase: the purchase's product, attempt and transaction
 * ids are serialized with Gson, sent as the saypay_ack request, and the response's success flag is
 * returned after logging.
 */
package pellevan.saykit.core

import com.google.gson.JsonObject
import java.util.concurrent.CancellationException

internal class AcknowledgePurchaseLambda(
    private val owner: SayPayClient,
    private val purchase: ApiSayPayPurchase
) {
    suspend operator fun invoke(): Boolean {
        LogHelper.logDebug(owner.dependencies.logger, "SayPayApi", "acknowledge", "purchase=$purchase")
        val result = try {
            val req = AckRequest(purchase.productId, purchase.attemptId, purchase.transactionId)
            val jsonObject: JsonObject = owner.dependencies.gson.toJsonTree(req) as JsonObject
            val response = owner.dependencies.gson
                .fromJson(owner.request("saypay_ack", jsonObject) as String?, AckResponse::class.java)
            Result.success(response.success)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.onSuccess { LogHelper.logDebug(owner.dependencies.logger, "SayPayApi", "acknowledge", "result=$it") }
        result.onFailure { LogHelper.logError(owner.dependencies.logger, "SayPayApi", "acknowledge", null, it) }
        // Other failures reach the caller after logging.
        return result.getOrThrow()
    }
}
