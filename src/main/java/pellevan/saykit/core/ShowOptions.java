package pellevan.saykit.core;

/** How a full-screen ad is to be shown; named only as a type. */
public interface ShowOptions {
}
