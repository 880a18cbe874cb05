/*
 * Declares the collaborators billing code reads: logging and analytics, billing repository and
 * storage, failed-confirmation tracking and its DAO, identity, retry policy, a clock and two
 * separate coroutine scopes. Implementations decide what each getter returns.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;
import pellevan.saykit.feature.purchase.data.db.dao.FailedConfirmationDao;
import pellevan.shared.platform.CurrentDuration;

public interface BillingServices {

    GooglePlayBilling getEvents();

    Logger getLogger();

    EventLogger getEventLogger();

    ConfigProvider getCoroutineContexts();

    CoroutineScope getJobScope();

    Analytics getAnalytics();

    Stateful getBillingApi();

    Logger getBillingLogger();

    BillingRepository getBillingRepository();

    BillingApi getBillingStorage();

    CurrentDuration getCurrentDuration();

    AdSettingsHolder getAdSettingsHolder();

    ConsumeProvider getFailedConfirmations();

    FailedConfirmationDao getFailedConfirmationDao();

    IdentityInfo getIdentityInfo();

    TrackerContract getRetryPolicy();

    CoroutineScope getScope();

    ErrorReporter getErrorReporter();
}
