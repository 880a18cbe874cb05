package pellevan.saykit.core;

/**
 * Why an ad of a unit did not load or show.
 */
public interface LoadError {
    String getAdUnitId();

    int getCode();

    String getMessage();
}
