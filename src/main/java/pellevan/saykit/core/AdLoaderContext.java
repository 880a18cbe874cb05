/*
 * Gives a MAX loader the listener it forwards its callbacks to and the logger it reports them
 * with.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxAdListener;

/**
 * What a MaxAdLoader works with: the listener that its ad's callbacks are handed on to, and the
 * logger it reports them to.
 */
public interface AdLoaderContext {
    MaxAdListener getListener();

    Logger getLogger();
}
