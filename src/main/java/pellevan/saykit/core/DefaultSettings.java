/*
 * Empty BaseSpec subclass with a shared instance available through INSTANCE.
 */
package pellevan.saykit.core;

public final class DefaultSettings extends BaseSpec {

    public static final DefaultSettings INSTANCE = new DefaultSettings();

    public DefaultSettings() {
    }
}
