/*
 * Saves a debug session's id, token and flags through SettingsLocalStore and mirrors them in state
 * flows that SessionStore callers observe. The AppComponents it is built with supplies the scopes,
 * the IO context and the repository, and every other AppComponents member is delegated to it.
 * Setters update their flow at once and save in a coroutine on scope. lookup and update switch to
 * the IO context. reset restores the stored values and then, if a timeout is set, starts a
 * countdown that saves the session id when it ends.
 */
package pellevan.saykit.core

import kotlin.jvm.internal.Ref
import kotlin.time.Duration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each interface flow is an alias of an internal state flow, so writing pendingState, valueState,
 * userState or resultsState is what observers of the matching flow see.
 */
internal class DebugSessionStore(
    internal val localStore: SettingsLocalStore,
    internal val events: MutableSharedFlow<DebugPayload>,
    internal val delegate: AppComponents,
) : SessionStore, AppComponents by delegate {

    /**
     * Null until loadInitialState or setSessionId fills it; the timeout job reads it when its
     * delay ends.
     */
    internal val pendingState: MutableStateFlow<String?> = MutableStateFlow(null)

    override fun getSessionFlow(): MutableStateFlow<String?> = pendingState

    internal val valueState: MutableStateFlow<String?> = MutableStateFlow(null)

    override fun getErrorFlow(): MutableStateFlow<String?> = valueState

    internal val userState: MutableStateFlow<String?> = MutableStateFlow(null)

    override fun getProgressFlow(): MutableStateFlow<String?> = userState

    /**
     * Holds a default DebugFlags until loadPreferences replaces it with the stored flags.
     */
    internal val resultsState: MutableStateFlow<DebugFlags> = MutableStateFlow(DebugFlags())

    override fun getLoadingFlow(): MutableStateFlow<DebugFlags> = resultsState

    // Cancellable timeout job.
    private var job: Job? = null

    // Current timeout duration.
    private var duration: Duration? = null

    /**
     * Only records the value, which the next reset uses; a job already counting down keeps its
     * original delay.
     */
    override fun setTimeout(timeout: Duration?) {
        duration = timeout
    }

    override fun getTimeout(): Duration? = duration

    // Whether the timeout job is still running.
    override fun hasSession(): Boolean = job?.isActive == true

    override fun isEnabled(): Boolean = true

    /**
     * Order matters: stored session id, token and flags are restored before the timeout starts, so
     * the timeout reads the restored session id.
     */
    override fun reset() {
        // Runs on workerScope and returns to the caller at once; inside, each load suspends until
        // it finishes before the next step starts.
        delegate.workerScope.launch {
            loadInitialState()
            loadPreferences()
            // With no timeout set, no job is scheduled.
            val timeout = duration ?: return@launch
            // The timeout goes into a LongRef in milliseconds, so a 30-second timeout gives 30000
            // for the delay.
            val remaining = Ref.LongRef()
            remaining.element = timeout.inWholeMilliseconds
            scheduleTimeout(remaining)
        }
    }

    /**
     * Returns before anything is written, because the save runs later on scope; the timeout job
     * also calls this with the session id.
     */
    override fun store(s: String) {
        delegate.scope.launch {
            localStore.store(s)
        }
    }

    /**
     * The caller suspends while BindConfigLambda runs on the IO context from coroutineContexts.
     */
    override suspend fun lookup(s: String): Any? =
        withContext(coroutineContexts.io, BindConfigLambda(this, s))

    /**
     * Unlike the setters, this suspends until the store has taken the whole list.
     */
    override suspend fun update(list: List<DebugEvent>) {
        withContext(coroutineContexts.io) {
            localStore.updateEntriesExt(list)
        }
    }

    override fun setSessionId(s: String) {
        // The value is set synchronously, so sessionFlow updates at once; saving runs later on
        // scope and is not awaited.
        pendingState.value = s
        delegate.scope.launch {
            localStore.saveSessionId(s)
        }
    }

    /**
     * Forwards to the delegate's debugRepository without switching context.
     */
    override suspend fun resolve(): Any? =
        delegate.debugRepository.resolve()

    override fun setEnabled(enabled: Boolean) {
        delegate.scope.launch {
            localStore.setEnabled(enabled)
        }
    }

    override fun setToken(s: String) {
        // Observers of getErrorFlow see the token at once, and the save follows later on scope
        // without being awaited.
        valueState.value = s
        delegate.scope.launch {
            localStore.saveToken(s)
        }
    }

    /**
     * Forwards to sendMessage on scope and touches none of the flows.
     */
    override fun setAdType(m: AdType3, s: String) {
        delegate.scope.launch {
            localStore.sendMessage(m, s)
        }
    }

    // Restores the stored values from preferences.
    suspend fun loadInitialState() {
        // Each first() suspends until its stored flow emits once, so the session id is restored
        // before the token and reset waits for both.
        pendingState.value = localStore.sessionIdFlow.first()
        valueState.value = localStore.tokenFlow.first()
    }

    // Reads the stored flags once, then keeps them in sync.
    suspend fun loadPreferences() {
        // The first read is awaited so resultsState holds stored flags before reset goes on; later
        // changes come from a collection on delegate.scope that keeps running after this returns.
        resultsState.value = localStore.debugFlags().first()
        // The Job from launchIn is not kept, so this collection stops only when delegate.scope is
        // cancelled.
        localStore.debugFlags().onEach { updated ->
            resultsState.value = updated
        }.launchIn(delegate.scope)
    }

    // Restarts the timeout job for the remaining time.
    fun scheduleTimeout(remaining: Ref.LongRef) {
        // The cancel and the replacement run in a coroutine on scope, so they happen after
        // scheduleTimeout has returned.
        delegate.scope.launch {
            // The previous job is cancelled before being replaced, so a new reset restarts the
            // countdown instead of adding a second one.
            job?.cancel()
            job = delegate.scope.launch {
                // Cancelling the job during this delay ends it without saving anything.
                delay(remaining.element)
                // Read when the delay ends, not when scheduled, so the latest session id is
                // stored; if it is null, nothing is stored.
                val sessionId = pendingState.value
                if (sessionId != null) {
                    // store starts another coroutine, so the save happens after this job has
                    // finished.
                    store(sessionId)
                }
            }
        }
    }
}
