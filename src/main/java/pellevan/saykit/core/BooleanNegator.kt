/*
 * Suspend function object that returns the negation of its Boolean argument.
 */
package pellevan.saykit.core

class BooleanNegator : suspend (Boolean) -> Boolean {
    override suspend fun invoke(value: Boolean): Boolean {
        return !value
    }
}
