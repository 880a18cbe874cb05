/*
 * Immutable: the policy's answer is set once in the constructor and read through the public ready
 * field.
 */
package pellevan.saykit.core;

/**
 * What running the offline-ads policy gives: whether offline ads may show now.
 */
public final class CheckResult {
    public final boolean ready;

    public CheckResult(boolean ready) {
        this.ready = ready;
    }
}
