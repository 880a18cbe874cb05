/*
 * Adapts the hub, an AdServicesProvider, to BillingServices by forwarding almost every getter to
 * it; getEvents and getFailedConfirmationDao read values held in AppDependencies instead. Several
 * getters return one hub object in different roles: the billing repository serves as repository,
 * failed confirmations and retry policy; the billing API as both billing API and storage; the
 * hub's logger as both loggers; and its scope as both job scope and scope. The hub reference is
 * the only state.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;
import pellevan.saykit.feature.purchase.data.db.dao.FailedConfirmationDao;
import pellevan.shared.platform.CurrentDuration;

/**
 * The hub's services as the billing classes' BillingServices: the hub's own getEvents() is its
 * event logger (StoreReporter and the accessor sets read it so), while the billing services' is the
 * store-purchase jobs, BillingManager.
 */
public final class HubBillingServices implements BillingServices {
    private final AdServicesProvider hub;

    public HubBillingServices(AdServicesProvider hub) {
        this.hub = hub;
    }

    @Override
    public GooglePlayBilling getEvents() {
        // The cast presumes the value held by billingManager implements GooglePlayBilling; any
        // other type throws ClassCastException.
        return (GooglePlayBilling) AppDependencies.billingManager.getValue();
    }

    @Override
    public Logger getLogger() {
        return hub.getLogger();
    }

    @Override
    public EventLogger getEventLogger() {
        return hub.getEventLogger();
    }

    @Override
    public ConfigProvider getCoroutineContexts() {
        return hub.getCoroutineContexts();
    }

    @Override
    public CoroutineScope getJobScope() {
        return hub.getScope();
    }

    @Override
    public Analytics getAnalytics() {
        return hub.getAnalytics();
    }

    @Override
    public Stateful getBillingApi() {
        return hub.getBillingApi();
    }

    @Override
    public Logger getBillingLogger() {
        return hub.getLogger();
    }

    @Override
    public BillingRepository getBillingRepository() {
        return hub.getBillingRepository();
    }

    @Override
    public BillingApi getBillingStorage() {
        return hub.getBillingApi();
    }

    @Override
    public CurrentDuration getCurrentDuration() {
        return hub.getCurrentDuration();
    }

    @Override
    public AdSettingsHolder getAdSettingsHolder() {
        return hub.getAdSettingsHolder();
    }

    @Override
    public ConsumeProvider getFailedConfirmations() {
        return hub.getBillingRepository();
    }

    @Override
    public FailedConfirmationDao getFailedConfirmationDao() {
        // The DAO comes from the app-wide billing database, not from the hub.
        return AppDependencies.billingDatabase.getValue().failedConfirmationDao();
    }

    @Override
    public IdentityInfo getIdentityInfo() {
        return hub.getIdentityInfo();
    }

    @Override
    public TrackerContract getRetryPolicy() {
        return hub.getBillingRepository();
    }

    @Override
    public CoroutineScope getScope() {
        return hub.getScope();
    }

    @Override
    public ErrorReporter getErrorReporter() {
        return hub.getErrorReporter();
    }
}
