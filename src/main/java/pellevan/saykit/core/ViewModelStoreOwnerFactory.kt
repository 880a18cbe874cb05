/*
 * Typed Any, so a wrong owner fails only at the caller's check.
 */
package pellevan.saykit.core

/**
 * Gives the owner of a view model, asked anew on each call; the caller checks that it is a ViewModelStoreOwner.
 */
fun interface ViewModelStoreOwnerFactory {
    operator fun invoke(): Any
}
