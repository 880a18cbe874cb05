package pellevan.saykit.core;

/**
 * What the update store hands out as the filter of versions that need no update.
 */
public interface UpdateFilterSource {
}
