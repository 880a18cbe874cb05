/*
 * Runs execute through a final run, so any Exception becomes a report under the subclass's simple
 * name; an Error still propagates.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A piece of configuration work; a failure is reported, not thrown.
 */
abstract class Task implements Runnable {
    public abstract void execute() throws Exception;

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception error) {
            ErrorReporter.report(getClass().getSimpleName(), "task failed", error, false);
        }
    }
}
