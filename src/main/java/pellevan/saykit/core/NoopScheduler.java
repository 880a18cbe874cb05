/*
 * Implements Scheduler with an empty body, adding no behaviour of its own.
 */
package pellevan.saykit.core;

public final class NoopScheduler implements Scheduler {
}
