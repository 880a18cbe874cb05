package pellevan.saykit.core;

/**
 * How a request ended: a coded message or a network failure.
 */
public interface RequestResult {
}
