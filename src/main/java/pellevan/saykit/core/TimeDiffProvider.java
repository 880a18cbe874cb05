package pellevan.saykit.core;

import pellevan.shared.common.TimeDiffer;

/**
 * Forwards getTimeDiffer to the services provider. creationDuration records the current duration
 * value once, when the object is constructed.
 */
public final class TimeDiffProvider implements LanguageSettingsHolder, TimeDiffSource {
    public final TimeDiffSource timeDiffer;
    public final long creationDuration;

    public TimeDiffProvider(AdServicesProvider adServicesProvider) {
        this.timeDiffer = adServicesProvider;
        this.creationDuration = adServicesProvider.currentDurationLazy.getValue().getValue_UwyO8pc();
    }

    @Override
    public TimeDiffer getTimeDiffer() {
        return this.timeDiffer.getTimeDiffer();
    }
}
