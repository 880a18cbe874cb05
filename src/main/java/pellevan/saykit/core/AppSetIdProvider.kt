/*
 * Asks Play services for the App Set id on the IO context and caches the outcome, failure
 * included, so it is asked once; the mutex makes concurrent first callers share that lookup.
 */
package pellevan.saykit.core

import com.google.android.gms.appset.AppSet
import com.google.android.gms.tasks.Tasks

import java.util.Optional
import java.util.concurrent.CancellationException

import kotlin.jvm.optionals.getOrNull

import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class AppSetIdProvider(
    val dependencies: AdServicesProvider,
) : AppSetIdSource, SdkDependencies by dependencies {

    // Cached once per process; an empty Optional records a failed lookup.
    private var appSetId: Optional<String>? = null
    private val mutex = Mutex()

    suspend fun getAppSetId(): String? {
        return mutex.withLock {
            if (appSetId == null) {
                appSetId = Optional.ofNullable(fetchAppSetId())
            }
            appSetId?.getOrNull()
        }
    }

    private suspend fun fetchAppSetId(): String? {
        return try {
            withContext(coroutineContexts.io) {
                // Tasks.await blocks until the task ends and throws if it fails, which the catch
                // below turns into null.
                Tasks.await(AppSet.getClient(context).appSetIdInfo).id
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logger().logWithDefaults("AppSetIdProvider", "request", error = e)
            null
        }
    }
}
