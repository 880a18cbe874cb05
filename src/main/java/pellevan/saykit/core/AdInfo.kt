package pellevan.saykit.core

/**
 * A loaded ad as the network settings match it: the network that filled it and the mediation it
 * came through.
 */
interface AdInfo {
    val networkName: String
    val network: MediationType
}
