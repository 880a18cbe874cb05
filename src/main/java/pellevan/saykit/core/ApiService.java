package pellevan.saykit.core;

/**
 * What AppServiceLocator.getApiService() returns; no file reads a member of it.
 */
public interface ApiService {
}
