package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

/**
 * Billing dependencies: events, loggers, coroutine contexts and a job scope.
 */
public interface BillingServices {

    GooglePlayBilling getEvents();

    Logger getLogger();

    EventLogger getEventLogger();

    ConfigProvider getCoroutineContexts();

    CoroutineScope getJobScope();
}
