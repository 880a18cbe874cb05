/*
 * One interface serves two roles: AdsStateStore implements it as the live state, while Success and
 * Error are a debug page's two outcomes, rows or a message.
 */
package pellevan.saykit.core;

import java.util.List;

/**
 * The ads' shared state, as the interstitial decider reads it (CoreComponent2.getAdsState() returns it),
 * and the state of a debug ads page (Success, Error).
 */
public interface AdsState {
    /** A debug ads page's rows (BaseAdViewModel.mutableAdsState). */
    final class Success implements AdsState {
        /**
         * The list is kept as passed in; the constructor makes no copy.
         */
        public final List<DebugEntry> items;

        public Success(List<DebugEntry> items) {
            this.items = items;
        }
    }

    /** Why a debug ads page has no rows, shown as its one row. */
    final class Error implements AdsState {
        public final String message;

        public Error(String message) {
            this.message = message;
        }
    }
}
