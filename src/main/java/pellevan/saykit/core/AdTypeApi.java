/*
 * Exposes only an ad type's name, with no numeric code.
 */
package pellevan.saykit.core;

/**
 * An ad type by its name.
 */
public interface AdTypeApi {
    String getName();
}
