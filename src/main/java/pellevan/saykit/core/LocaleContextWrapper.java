/*
 * Derives a LocaleTag from the Android Context supplied by the provider and forwards that Context
 * unchanged.
 */
package pellevan.saykit.core;

import android.content.Context;

public final class LocaleContextWrapper implements LocaleInfo, ContextHolder {

    public final ContextHolder delegate;

    public LocaleContextWrapper(AdServicesProvider delegate) {
        this.delegate = delegate;
    }

    public final LocaleTag getLocale() {
        // Uses index 0 of the configuration's locale list, the user's top preference.
        return LocaleMapper.toLocaleTag(this.delegate.getContext().getResources().getConfiguration().getLocales().get(0));
    }

    @Override
    public final Context getContext() {
        return this.delegate.getContext();
    }
}
