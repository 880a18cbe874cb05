/*
 * A single shared BaseItem, reached through the static instance field.
 */
package pellevan.saykit.core;

public final class DefaultSingleton extends BaseItem {

    public static final DefaultSingleton instance = new DefaultSingleton();
}
