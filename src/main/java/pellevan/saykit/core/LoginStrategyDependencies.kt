package pellevan.saykit.core

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * The DataStore a sign-in strategy writes to.
 */
internal interface LoginStrategyDependencies {
    val dataStore: DataStore<Preferences>
}
