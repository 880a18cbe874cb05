/*
 * Exposes an ad type's name together with its integer type number.
 */
package pellevan.saykit.core;

/**
 * An ad type by its name and number.
 */
public interface AdTypeInfo {
    String getName();

    int getType();
}
