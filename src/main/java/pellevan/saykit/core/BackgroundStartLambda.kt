/*
 * Suspending callback that ignores its Boolean argument and sets the lifecycle service state to
 * "Background".
 */
package pellevan.saykit.core

internal class BackgroundStartLambda(
    private val service: LifecycleStateService,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(p1: Boolean) {
        service.updateState("Background")
    }
}
