package pellevan.saykit.core;

/**
 * What ViewModelFactory4 hands the support page's view model as its repository; no file reads a
 * member of it. The hub (AdServicesProvider) is it.
 */
public interface SupportPageRepository {
}
