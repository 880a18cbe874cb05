/*
 * An ad event that carries one LoadError; equality and hashing follow that error alone.
 */
package pellevan.saykit.core

data class ShowFailed(val error: LoadError) : AdEvent {
    /**
     * Prints the LoadError name without the 2, so logs read LoadError(error=...).
     */
    override fun toString(): String = "LoadError(error=$error)"
}
