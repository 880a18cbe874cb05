package pellevan.saykit.core

/**
 * The ads shown, as the ads screen's pages read them: ImpressionCounters.
 */
interface AdRepository {
    /** The impressions of that kind of ad in this session and in all. */
    fun shown(type: FullscreenAdType): Pair<Int, Int>
}
