/*
 * Adds a string's hashCode to a seed, then multiplies; int overflow wraps.
 */
package pellevan.saykit.core;

public abstract class HashUtil {
    public static int combineHash(String str, int hash, int multiplier) {
        return (str.hashCode() + hash) * multiplier;
    }
}
