/*
 * isEnabled answers false on every call, and nothing in this class can change that.
 */
package pellevan.saykit.core;

/**
 * A config entry that is switched off. Merged first, it wins over every entry after it.
 */
public final class DisabledConfig implements Switchable {
    @Override
    public boolean isEnabled() {
        return false;
    }
}
