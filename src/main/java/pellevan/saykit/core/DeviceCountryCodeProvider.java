/*
 * Reports the device's country code from the first locale in the context's current configuration.
 * Unless cachedCountry is set, a change to the device's languages shows on the next call. The
 * context comes from the AdServicesProvider the provider was built with, and getContext passes it
 * straight through.
 */
package pellevan.saykit.core;

import android.content.Context;
import android.content.res.Configuration;
import android.os.LocaleList;

import pellevan.shared.util.StringKt;

public final class DeviceCountryCodeProvider implements ContextHolder, ContextProvider7, CountryCodeProvider {
    public final ContextProvider7 contextSource;
    public String cachedCountry;

    public DeviceCountryCodeProvider(AdServicesProvider adServicesProvider) {
        this.contextSource = adServicesProvider;
    }

    /**
     * Returns cachedCountry when it is set; otherwise reads the current resource configuration on
     * every call
     */
    public final String getCountryCode() {
        String str = this.cachedCountry;
        if (str != null) {
            return str;
        }
        // Reading from the resources on each call means the result follows a configuration change
        // without any listener.
        Configuration configuration = this.contextSource.getContext().getResources().getConfiguration();
        LocaleList locales = configuration.getLocales();
        // Prefers the first entry of the locale list; the older single locale field is read only
        // when the list is empty
        if (!locales.isEmpty()) {
            // For a locale without a country, Locale.getCountry gives an empty string, which still
            // goes through trimOrNullIfBlank.
            return StringKt.trimOrNullIfBlank(locales.get(0).getCountry());
        }
        return StringKt.trimOrNullIfBlank(configuration.locale.getCountry());
    }

    @Override
    public Context getContext() {
        return this.contextSource.getContext();
    }
}
