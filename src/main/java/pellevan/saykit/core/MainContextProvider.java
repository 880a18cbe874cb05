package pellevan.saykit.core;

/**
 * What MainThreadDelegate is: a way onto the main thread (switchToMain); no file reads it by this
 * type.
 */
public interface MainContextProvider {
}
