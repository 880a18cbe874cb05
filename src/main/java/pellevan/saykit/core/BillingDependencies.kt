/*
 * Lists what the purchase code needs from the shared hub. Most entries are plain properties, while
 * a few defaults are views of others: billingStorage is billingApi, consumeProvider is
 * billingRepository, and billingOperations reads AppDependencies on every access.
 */
package pellevan.saykit.core

import android.content.Context
import com.google.gson.Gson
import okhttp3.OkHttpClient
import pellevan.saykit.feature.purchase.data.db.BillingDatabase
import pellevan.saykit.feature.purchase.data.db.dao.SayPayPurchaseDao
import pellevan.shared.common.TimeDiffer
import pellevan.shared.platform.CurrentDuration

/** What the store-purchase classes take from the hub. */
interface BillingDependencies {
    val context: Context
    val logger: Logger
    val coroutineContexts: ConfigProvider
    val gson: Gson
    val okHttpClient: OkHttpClient
    val serverUrls: ServerUrls
    val eventLogger: EventLogger
    /**
     * Kept apart from errorReporter; BillingManager's jobs send unexpected failures to this one.
     */
    val crashReporter: ErrorReporter
    val activityRegistry: ActivityRegistryHolder
    val billingDatabase: BillingDatabase
    val billingApi: BillingApi
    val billingRepository: BillingRepository
    val billingValidator: BillingValidator
    val dialogPresenter: DialogPresenter
    val sayPayPurchases: SayPayPurchases
    val sayPayApi: SayPayClient
    val sayPayAnalytics: SayPayAnalytics
    val browser: SayPayPurchaseUiController
    val purchaseStorage: PurchaseStorage
    val currentDuration: CurrentDuration
    val timeDiffer: TimeDiffer
    val errorReporter: ErrorReporter

    /** the store's client as the store-side steps name it */
    val billingStorage: BillingApi get() = billingApi

    /** the failed confirmations, which the billing repository keeps */
    val consumeProvider: ConsumeProvider get() = billingRepository

    /** the web shop's purchase flow */
    val billingOperations: BillingOperations get() = AppDependencies.sayPayBilling.value

    /**
     * A getter, so each read builds a fresh HttpCall bound to these dependencies.
     */
    val httpCall: HttpCall get() = HttpCall(this)

    /**
     * Asks the database for its purchase DAO on each call instead of caching it.
     */
    fun sayPayPurchaseDao(): SayPayPurchaseDao = billingDatabase.sayPayPurchaseDao()
}
