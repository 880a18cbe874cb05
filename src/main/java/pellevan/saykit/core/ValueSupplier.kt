/*
 * Supplier function that always returns the FragmentHost it was built with.
 */
package pellevan.saykit.core

class ValueSupplier(private val value: FragmentHost) : () -> FragmentHost {
    override fun invoke(): FragmentHost = value
}
