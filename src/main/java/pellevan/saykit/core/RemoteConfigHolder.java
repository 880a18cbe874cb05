package pellevan.saykit.core;

/**
 * What AppServices4.getRemoteConfigHolder() returns; no file reads a member of it.
 */
public interface RemoteConfigHolder {
}
