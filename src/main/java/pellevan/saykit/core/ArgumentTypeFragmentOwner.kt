/*
 * Wraps the fragment as a function that always returns that same fragment.
 */
package pellevan.saykit.core

/**
 * The owner of a preference file screen's view model: the screen itself.
 */
internal class ArgumentTypeFragmentOwner(private val fragment: ArgumentTypeFragment) : () -> ArgumentTypeFragment {
    override fun invoke(): ArgumentTypeFragment = fragment
}
