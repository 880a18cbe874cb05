package pellevan.saykit.core;

/**
 * The owner of the open support page: SupportCallbackHolder, which holds the game's callback
 * until the page's result.
 */
public interface SupportPageProvider {
}
