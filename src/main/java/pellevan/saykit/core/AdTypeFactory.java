package pellevan.saykit.core;

/**
 * What DelegatingFactory.getNative(), DelegatingFactory.getMediation() return; no file reads a
 * member of it.
 */
public interface AdTypeFactory {
}
