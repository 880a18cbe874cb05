package pellevan.saykit.core

/** An AdMob banner's impression was paid; record holds the revenue. */
internal class AdReadyEvent(val record: AdmobAdData)
