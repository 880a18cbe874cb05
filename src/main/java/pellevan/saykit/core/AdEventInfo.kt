package pellevan.saykit.core

/** The shown ad as its events report it: the place it was shown at and the network that filled it. */
data class AdEventInfo(val placement: String?, val networkName: String?)
