/*
 * Starts loading rows once, in init, on viewModelScope, so clearing the view model cancels the
 * load; the context is kept as a public property.
 */
package pellevan.saykit.core

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The storage screen: the SDK's files, preference files, data stores, WebView cookies and folders
 * (StorageDebugItemsLoader fills the rows).
 */
class StorageViewModel(val context: Context, fileHolder: FileHolder, dirHolder: DirHolder) : DebugListViewModel() {
    init {
        viewModelScope.launch(block = StorageDebugItemsLoader(this, fileHolder, dirHolder))
    }
}
