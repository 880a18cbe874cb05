/*
 * Two debug list screens share one view model, which runs a suspending loader once on creation and
 * puts the result in items. Each fragment gives its loader through a viewModels factory, so the
 * loader runs once for each view model, not each time the view is recreated.
 */
package pellevan.saykit.core

import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import kotlinx.coroutines.launch
import pellevan.saykit.R

/**
 * The payments screen's lists: the stored SayPay transactions, or the store's purchases.
 */
class PaymentsListViewModel(load: suspend () -> List<DebugEntry>) : DebugListViewModel() {
    init {
        // Until load returns, items keeps its starting value.
        viewModelScope.launch { items.value = load() }
    }
}

/** The SayPay transactions: product, state and order of each. */
class SayPayTransactionsFragment : DebugListFragment() {
    private val model: PaymentsListViewModel by viewModels {
        viewModelFactory {
            initializer {
                PaymentsListViewModel {
                    // Confirmed transactions come before unconfirmed ones, and each row is keyed
                    // by its purchase token.
                    val purchases = AppDependencies.sayPayPurchases.value
                    (purchases.getConfirmed() + purchases.getNotConfirmed()).map { DebugItem(it.purchaseToken, it.productId, "${it.state} ${it.orderId}", null) }
                }
            }
        }
    }

    override fun getTitle(): String = getString(R.string.sk_debug_screen_saypay_transactions)

    override fun getViewModel(): DebugListViewModel = model
}

/** The store's purchases the game owns: product and order of each. */
class StorePurchasesFragment : DebugListFragment() {
    private val model: PaymentsListViewModel by viewModels {
        viewModelFactory {
            initializer {
                PaymentsListViewModel {
                    // Turns the callback-based billing call into a suspending one: the coroutine
                    // waits until the callback completes the deferred.
                    val answer = kotlinx.coroutines.CompletableDeferred<String?>()
                    AppDependencies.billingManager.value.getPurchasedProducts { answer.complete(it) }
                    ((answer.await()?.let { JsonParser.parseString(it) } as? JsonArray) ?: JsonArray()).map {
                        val purchase = it.asJsonObject
                        // purchaseToken and productId must be present or building the row throws;
                        // a missing orderId shows as "-".
                        DebugItem(purchase["purchaseToken"].asString, purchase["productId"].asString, purchase["orderId"]?.asString ?: "-", null)
                    }
                }
            }
        }
    }

    override fun getTitle(): String = getString(R.string.sk_debug_screen_store_purchases)

    override fun getViewModel(): DebugListViewModel = model
}
