package pellevan.saykit.core;

/**
 * What AppServices4.getGooglePlayBilling(), CoreServices.getEvents() return; no file reads a member
 * of it.
 */
public interface GooglePlayBilling {
}
