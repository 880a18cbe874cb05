/*
 * width() and height() give the size in dp, e.g. Leader gives 728 by 90.
 */
package pellevan.saykit.core

/**
 * The banner's size: a phone banner, or a leaderboard on tablets (in dp).
 */
enum class BannerLayout(private val width: Int, val dp: Int) {
    Banner(320, 50),
    Leader(728, 90);

    fun width(): Int = width

    fun height(): Int = dp
}
