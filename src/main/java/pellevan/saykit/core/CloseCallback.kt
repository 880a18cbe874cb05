/*
 * Lets code that takes a plain () -> Unit trigger the view model's onClose.
 */
package pellevan.saykit.core

/**
 * The page's close request, handed to the view model, which tells the activity to finish.
 */
class CloseCallback(
    private val viewModel: OfferwallViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onClose()
    }
}
