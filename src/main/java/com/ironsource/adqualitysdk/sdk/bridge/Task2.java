/*
 * Unlike Task, run can be overridden and catches every Throwable, Errors included. It passes each
 * one to onError, which a step may override; by default it reports under the subclass's simple
 * name.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A step of the SDK's work. run calls execute and hands what it throws to onError; a step may
 * override run instead.
 */
abstract class Task2 implements Runnable {
    @Override
    public void run() {
        try {
            execute();
        } catch (Throwable error) {
            onError(error);
        }
    }

    /**
     * The step's work; steps that override run have none here.
     */
    public void execute() throws Exception {
    }

    public void onError(Throwable error) {
        ErrorReporter.report(getClass().getSimpleName(), "step failed", error, false);
    }
}
