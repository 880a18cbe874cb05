/*
 * One getter, which hands over the session, typed as Marker32.
 */
package pellevan.saykit.core;

/**
 * What SessionDelegate forwards: the session.
 */
public interface SessionSource {
    Marker32 getSession();
}
