/*
 * A combine function that gives true only for visible and not loaded, e.g. (true, false).
 */
package pellevan.saykit.core

/** The banner stands empty: it is wanted on screen and none is loaded. */
internal class BannerVisibilityTransform : suspend (Boolean, Boolean) -> Boolean {
    override suspend fun invoke(visible: Boolean, loaded: Boolean): Boolean = visible && !loaded
}
