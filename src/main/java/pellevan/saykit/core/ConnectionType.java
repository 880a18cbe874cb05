/*
 * Two read-only getters, which Kotlin implements with properties name and type.
 */
package pellevan.saykit.core;

/**
 * A kind of network connection: its name and type code.
 */
public interface ConnectionType {
    String getName();

    int getType();
}
