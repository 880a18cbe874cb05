package pellevan.saykit.core

import android.content.Context
import com.google.gson.Gson
import okhttp3.OkHttpClient
import pellevan.saykit.feature.purchase.data.db.BillingDatabase

/** What the store-purchase classes take from the hub. */
interface BillingDependencies {
    val context: Context
    val logger: Logger
    val coroutineContexts: ConfigProvider
    val gson: Gson
    val okHttpClient: OkHttpClient
    val serverUrls: ServerUrls
    val eventLogger: EventLogger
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
}
