package pellevan.saykit.core;

/** What came of a popup the purchase jobs asked for. */
public interface PopupResult {
}
