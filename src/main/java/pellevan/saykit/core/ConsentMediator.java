/*
 * Sends logging to its services. On grant, it walks the consent listeners and sets the AppLovin
 * user-consent flag once for each listener.
 */
package pellevan.saykit.core;

import com.applovin.sdk.AppLovinPrivacySettings;

import java.util.Iterator;
import java.util.List;

public final class ConsentMediator implements ConsentPolicy, ConsentServices {
    public final ConsentServices services;
    public final List consentListeners;

    public ConsentMediator(AdServicesProvider services, List consentListeners) {
        this.services = services;
        this.consentListeners = consentListeners;
    }

    @Override
    public final Logger getLogger() {
        return this.services.getLogger();
    }

    public final void grant() {
        this.services.getLogger().debug("[ConsentMediation][grant]");
        // Each element is cast to NoopScheduler before the flag is set. An empty list means
        // setHasUserConsent is never called.
        Iterator it = this.consentListeners.iterator();
        while (it.hasNext()) {
            ((NoopScheduler) (ConsentListener) it.next()).getClass();
            AppLovinPrivacySettings.setHasUserConsent(true);
        }
    }
}
