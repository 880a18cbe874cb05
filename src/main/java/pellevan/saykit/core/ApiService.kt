/*
 * fetchState takes its continuation explicitly and returns Any?, either the result or the
 * coroutine suspension marker when it suspends.
 */
package pellevan.saykit.core

/**
 * The SDK's JSON API: its dependencies (the HTTP client, the body encoder) and fetchState, called
 * in its compiled form with the continuation that holds its state.
 * AppServiceLocator.getApiService() returns it.
 */
internal interface ApiService {
    val dependencies: ApiDependencies

    fun fetchState(continuation: FetchStateContinuation): Any?
}
