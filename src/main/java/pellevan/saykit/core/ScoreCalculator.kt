/*
 * Revenue is kept as it is when known: 2.5 stays 2.5, while -1.0 and NaN both give 0.0.
 */
package pellevan.saykit.core

/** The score banners are compared by: the reported revenue, with an unknown (negative or NaN) revenue scoring 0. */
object ScoreCalculator {
    fun score(revenue: Double): Double = if (revenue.isNaN() || revenue < 0.0) 0.0 else revenue
}
