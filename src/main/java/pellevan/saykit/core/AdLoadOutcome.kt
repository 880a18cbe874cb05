/*
 * The interface is sealed, so a when over an outcome needs only the AdLoaded and AdLoadFailed
 * branches.
 */
package pellevan.saykit.core

/** How an AdMob load ended: the ad, or why none loaded. */
internal sealed interface AdLoadOutcome

internal class AdLoaded(val ad: AdmobAdData) : AdLoadOutcome

internal class AdLoadFailed(val error: LoadError) : AdLoadOutcome
