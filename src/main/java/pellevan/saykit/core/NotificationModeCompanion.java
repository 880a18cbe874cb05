package pellevan.saykit.core;

/**
 * Class with no fields or methods; its instances carry no state.
 */
public final class NotificationModeCompanion {
}
