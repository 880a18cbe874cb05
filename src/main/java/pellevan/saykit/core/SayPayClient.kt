package pellevan.saykit.core

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.io.IOException
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** The web shop's server calls: each one a JSON POST to saypay/<name> on the SDK's server. */
class SayPayClient(val dependencies: BillingDependencies) {
    /** Where the web shop's page for a player is: webshop/<externalId>?context=... */
    fun webShopUrl(state: CryptoStateO): String = dependencies.serverUrls.baseUrl.newBuilder()
        .addPathSegment("webshop").addPathSegment(state.externalId)
        .apply { state.context?.let { addQueryParameter("context", it) } }
        // the environment chosen on the debug menu's billing environment screen
        .apply { AppDependencies.debugSettings.value.webShopEnvironment.value?.let { addQueryParameter("environment", it) } }
        .build().toString()

    suspend fun check(productId: String): SayPayAvailability =
        dependencies.gson.fromJson(request("check", JsonObject().apply { addProperty("product_id", productId) }), SayPayAvailability::class.java)

    /** The paid purchases the game has not confirmed yet. */
    suspend fun getNotConfirmed(): List<SayPayPurchase> =
        dependencies.gson.fromJson(request("not_confirmed", JsonObject()), object : TypeToken<List<SayPayPurchase>>() {}.type)

    /** Tells the server the game has the purchase; true when it took the confirmation. */
    suspend fun confirmPurchase(purchase: SayPayPurchase): Boolean {
        val answer = dependencies.gson.fromJson(request("confirm", dependencies.gson.toJsonTree(purchase) as JsonObject), JsonObject::class.java)
        if (answer?.get("success")?.asBoolean != true) throw IOException("confirm refused: $answer")
        return true
    }

    /** Tells the server the game has acknowledged the purchase; the server's success flag. */
    internal suspend fun acknowledge(purchase: ApiSayPayPurchase): Boolean = AcknowledgePurchaseLambda(this, purchase)()

    suspend fun querySupportedProducts(productIds: List<String>, source: String): List<String> {
        val body = JsonObject().apply {
            add("product_ids", JsonArray().apply { productIds.forEach { add(it) } })
            addProperty("source", source)
        }
        return dependencies.gson.fromJson(request("products", body), object : TypeToken<List<String>>() {}.type)
    }

    suspend fun request(name: String, body: JsonObject): String = withContext(dependencies.coroutineContexts.io) {
        val url = dependencies.serverUrls.baseUrl.newBuilder().addPathSegment("saypay").addPathSegment(name)
            .apply { AppDependencies.debugSettings.value.sayPayEnvironment.value?.let { addQueryParameter("environment", it) } }.build()
        val request = Request.Builder().url(url).post(body.toString().toRequestBody("application/json".toMediaType())).build()
        dependencies.okHttpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("saypay/$name: HTTP ${response.code}")
            response.body!!.string()
        }
    }
}
