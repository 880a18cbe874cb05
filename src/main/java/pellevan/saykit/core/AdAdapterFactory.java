package pellevan.saykit.core;

/**
 * What DelegatingFactory.getRewarded(), DelegatingFactory.getPrebid() return; no file reads a
 * member of it.
 */
public interface AdAdapterFactory {
}
