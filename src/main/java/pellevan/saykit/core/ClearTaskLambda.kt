/*
 * Suspend function object that clears the wrapped runner whenever it is invoked.
 */
package pellevan.saykit.core

private class ClearTaskLambda(
    val runner: TaskRunner,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        runner.clear()
    }
}
