/*
 * validate checks the config switch, then the stored verdict, and only then calls post. post
 * builds the address, sends the request and turns the answer or the failure into a
 * ResponseCategory. validate then stores that category with a validated flag and the time, logs it
 * and returns it.
 */
package pellevan.saykit.core

import com.android.billingclient.api.Purchase
import com.google.gson.JsonParser
import java.io.IOException
import kotlin.time.Duration.Companion.milliseconds
import pellevan.saykit.feature.purchase.data.db.model.DbPurchaseValidation

/**
 * Asks the SDK's server whether a store purchase is real: a POST of purchases/validate whose query
 * holds the store's purchase JSON and signature (HttpUrlRequest), answered {"valid": true|false}. The answer is kept by
 * purchase token (table t2), so a verdict is asked for once; no verdict (an HTTP or network error)
 * is kept as a client or server error and asked for again next time. With the init config's
 * disablePurchaseValidation every purchase counts as valid and the server is not asked.
 */
class BillingValidator(val dependencies: BillingDependencies) {

    suspend fun validate(purchase: Purchase): ResponseCategory {
        if (AppDependencies.localConfig.value.config.disablePurchaseValidation) return ResponseCategory.Valid
        val dao = dependencies.billingDatabase.validationDao()
        // A stored row is used only when its validated column is set; rows left by error answers
        // hold null there and fall through to post.
        dao.get(purchase.purchaseToken)?.takeIf { it.validated != null }?.let { return it.responseCategory }
        val category = post(purchase)
        // Only Valid and Invalid give a verdict; ClientError and ServerError store null, which is
        // what makes the lookup above skip them next time.
        val validated = when (category) {
            ResponseCategory.Valid -> true
            ResponseCategory.Invalid -> false
            else -> null
        }
        // The time is the wall clock as a Duration, in ms since 1970.
        dao.insert(DbPurchaseValidation(purchase.purchaseToken, category, validated, System.currentTimeMillis().milliseconds))
        BillingResultLogLambda(this, "validate", category).invoke()
        return category
    }

    private suspend fun post(purchase: Purchase): ResponseCategory {
        val url = dependencies.serverUrls.baseUrl.newBuilder().addPathSegments("purchases/validate")
            .addQueryParameter("package_name", dependencies.context.packageName)
            .addQueryParameter("purchase_json", purchase.originalJson)
            .addQueryParameter("signature", purchase.signature)
            .build()
        return try {
            val answer = HttpUrlRequest(this, url, "PlatformBillingValidator").send().use { it.readUtf8() }
            // A missing valid key or a false value gives Invalid.
            val valid = JsonParser.parseString(answer).asJsonObject.get("valid")
            if (valid?.asBoolean == true) ResponseCategory.Valid else ResponseCategory.Invalid
        } catch (e: HttpCall.StatusException) {
            // A 4xx status counts as ClientError and is only returned; any other status, 500 for
            // example, also goes through ServerValidationErrorLambda with the crash reporter.
            if (e.code in 400..499) {
                ResponseCategory.ClientError
            } else {
                ResponseCategory.ServerError.also { ServerValidationErrorLambda(dependencies.crashReporter, "validate").invoke() }
            }
        } catch (e: IOException) {
            // Network failures are logged but not passed to the crash reporter, and count as
            // ServerError so the purchase is asked about again.
            LogHelper.logError(dependencies.logger, "PlatformBillingValidator", "validate", "server validation error", e)
            ResponseCategory.ServerError
        } catch (e: RuntimeException) {
            // an answer that is no JSON object
            LogHelper.logError(dependencies.logger, "PlatformBillingValidator", "validate", "server validation error", e)
            ResponseCategory.ServerError
        }
    }
}
