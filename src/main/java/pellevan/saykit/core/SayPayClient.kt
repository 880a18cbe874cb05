/*
 * Builds the web shop's server addresses from ServerUrls.baseUrl and sends its calls. The check,
 * the confirmation and the product filter go through request, which posts a JSON body via
 * httpCall. The two purchase lists are read through ReadResponseBody, and the acknowledgement goes
 * through AcknowledgePurchaseLambda. Each answer is parsed with the shared Gson. The environment
 * picked in the debug settings adds an environment query parameter both to the page address and to
 * every API address, so one debug choice reaches every call.
 */
package pellevan.saykit.core

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.io.IOException

/** The web shop's server calls: each one a JSON POST to saypay/<name> on the SDK's server. */
class SayPayClient(val dependencies: BillingDependencies) {
    /** Where the web shop's page for a player is: webshop/<externalId>?context=... */
    fun webShopUrl(state: CryptoStateO): String = dependencies.serverUrls.baseUrl.newBuilder()
        .addPathSegment("webshop").addPathSegment(state.externalId)
        .apply { state.context?.let { addQueryParameter("context", it) } }
        // the environment chosen on the debug menu's billing environment screen
        .apply { AppDependencies.debugSettings.value.webShopEnvironment.value?.let { addQueryParameter("environment", it) } }
        .build().toString()

    /**
     * When the answer has no web_page_url, webPageUrl stays null, and purchase then ends without
     * opening a page.
     */
    suspend fun check(productId: String): SayPayAvailability =
        dependencies.gson.fromJson(request("check", JsonObject().apply { addProperty("product_id", productId) }), SayPayAvailability::class.java)

    /** The paid purchases the game has not confirmed yet. */
    suspend fun getNotConfirmed(): List<SayPayPurchase> =
        dependencies.gson.fromJson(ReadResponseBody(this, url("not_confirmed"), "SayPayApi").read(), object : TypeToken<List<SayPayPurchase>>() {}.type)

    /** The paid purchases the game has confirmed. */
    suspend fun getConfirmed(): List<SayPayPurchase> =
        dependencies.gson.fromJson(ReadResponseBody(this, url("purchases"), "SayPayApi").read(), object : TypeToken<List<SayPayPurchase>>() {}.type)

    /** Tells the server the game has the purchase; true when it took the confirmation. */
    suspend fun confirmPurchase(purchase: SayPayPurchase): Boolean {
        // The purchase is serialised by Gson into a JsonObject for the body. An empty answer
        // parses to null, and a missing or false success flag counts the same, so every refusal
        // surfaces as an IOException and the function never returns false.
        val answer = dependencies.gson.fromJson(request("confirm", dependencies.gson.toJsonTree(purchase) as JsonObject), JsonObject::class.java)
        if (answer?.get("success")?.asBoolean != true) throw IOException("confirm refused: $answer")
        return true
    }

    /** Tells the server the game has acknowledged the purchase; the server's success flag. */
    internal suspend fun acknowledge(purchase: ApiSayPayPurchase): Boolean = AcknowledgePurchaseLambda(this, purchase)()

    /**
     * The body is {"product_ids":[...],"source":...}, and the answer is parsed as a JSON array of
     * the ids the server supports.
     */
    suspend fun querySupportedProducts(productIds: List<String>, source: String): List<String> {
        val body = JsonObject().apply {
            add("product_ids", JsonArray().apply { productIds.forEach { add(it) } })
            addProperty("source", source)
        }
        return dependencies.gson.fromJson(request("products", body), object : TypeToken<List<String>>() {}.type)
    }

    /**
     * The whole response is read as UTF-8 text, and then use closes it, also when reading throws.
     */
    suspend fun request(name: String, body: JsonObject): String = dependencies.httpCall.execute(url(name), body, "SayPayApi").use { it.readUtf8() }

    private fun url(name: String) = dependencies.serverUrls.baseUrl.newBuilder().addPathSegment("saypay").addPathSegment(name)
        .apply { AppDependencies.debugSettings.value.sayPayEnvironment.value?.let { addQueryParameter("environment", it) } }.build()
}
