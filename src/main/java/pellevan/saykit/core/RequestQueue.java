package pellevan.saykit.core;

/**
 * What AppServiceLocator.getRequestQueue() returns; no file reads a member of it.
 */
public interface RequestQueue {
}
