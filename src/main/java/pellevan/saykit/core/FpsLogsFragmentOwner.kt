/*
 * Always returns the fragment it holds, so the screen serves as its own owner producer.
 */
package pellevan.saykit.core

/**
 * The owner of the FPS logs screen's view model: the screen itself.
 */
internal class FpsLogsFragmentOwner(private val fragment: FpsLogsFragment) : () -> FpsLogsFragment {
    override fun invoke(): FpsLogsFragment = fragment
}
