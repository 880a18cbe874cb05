/*
 * Tracks one registered network by name through a set of states. An entry starts at REGISTERED,
 * and each Action carries the State that its step leads to.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A network the registry waits for, and how far it has come.
 */
final class AdapterEntry {
    enum State {
        REGISTERED,
        LOADING,
        CHECKING,
        REPORTING,
        READY,
        FAILED
    }

    /**
     * The steps a network goes through, each moving it to its state.
     */
    enum Action {
        LOAD(State.LOADING),
        CHECK(State.CHECKING),
        REPORT(State.REPORTING);

        /**
         * The state this step moves the entry to; for example, LOAD maps to LOADING.
         */
        final State state;

        Action(State state) {
            this.state = state;
        }
    }

    private final String name;
    /**
     * volatile, so a state set on one thread is read fresh on others; setState accepts any state,
     * and no order of transitions is enforced here.
     */
    private volatile State state = State.REGISTERED;

    AdapterEntry(String name) {
        this.name = name;
    }

    String getName() {
        return name;
    }

    State getState() {
        return state;
    }

    void setState(State state) {
        this.state = state;
    }
}
