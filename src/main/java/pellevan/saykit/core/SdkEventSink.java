package pellevan.saykit.core;

/**
 * The event sink that Factory.create binds an ad unit to; no file reads a member of it.
 */
public interface SdkEventSink {
}
