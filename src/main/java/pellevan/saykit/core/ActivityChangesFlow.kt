package pellevan.saykit.core

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The changes of the activity in front, after the first value.
 */
class ActivityChangesFlow(source: Flow<Activity?>) : Flow<Activity?> by source.distinctUntilChanged().drop(1)
