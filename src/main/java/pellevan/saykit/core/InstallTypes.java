/*
 * Treats only the response code 1 as success; every other code counts as failure.
 */
package pellevan.saykit.core;

public abstract class InstallTypes {
    public static final boolean isSuccess(final int n) {
        return n == 1;
    }
}
