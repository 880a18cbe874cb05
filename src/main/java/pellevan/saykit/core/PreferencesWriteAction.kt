/*
 * Applies a PreferencesEditor for one key to the owner's preferences DataStore.
 */
package pellevan.saykit.core

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

internal class PreferencesWriteAction(
  private val owner: LoginStrategyImpl,
  private val prefKey: String
) {

  suspend fun run(): Preferences {
    val dataStore: DataStore<Preferences> = owner.dependencies.dataStore
    // edit runs the transform atomically and returns the Preferences as they were saved.
    return dataStore.edit(PreferencesEditor(prefKey))
  }

}
