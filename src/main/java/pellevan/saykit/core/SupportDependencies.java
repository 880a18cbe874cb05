/*
 * Four accessors, for logging, a coroutine scope, dispatcher contexts and the page config, all
 * from one host.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

/**
 * What the support page takes from AdServicesProvider.
 */
public interface SupportDependencies {
    Logger getLogger();

    CoroutineScope getScope();

    CoroutineContexts getCoroutineContexts();

    SupportPageConfig supportPageConfig();
}
