package pellevan.saykit.core;

/**
 * What SupportPageViewModelFactory hands the support page's view model as its settings; no file reads a
 * member of it. The hub (AdServicesProvider) is it.
 */
public interface SupportPageSettings {
}
