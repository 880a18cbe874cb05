/*
 * Interface for items that expose a string key.
 */
package pellevan.saykit.core;

public interface KeyedItem {
    String getKey();
}
