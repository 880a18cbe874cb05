/*
 * Empty interface; implementers such as DelegatingServices carry the session getters.
 */
package pellevan.saykit.core;

public interface SessionServices {
}
