/*
 * Returns true only when the given value is non-null and true.
 */
package pellevan.saykit.core

internal class IsTrueTask {

    suspend operator fun invoke(value: Boolean?): Boolean {
        return value == true
    }
}
