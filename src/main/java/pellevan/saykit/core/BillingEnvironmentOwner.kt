package pellevan.saykit.core

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

/** The debug menu's billing-environment screen, as BillingEnvironmentLoader fills it. */
interface BillingEnvironmentOwner {
    val context: Context
    val environmentsState: MutableStateFlow<List<DebugEntry>>
}
