package pellevan.saykit.core;

/**
 * What SessionComponent.getProtocol() returns; no file reads a member of it.
 */
public interface Protocol {
}
