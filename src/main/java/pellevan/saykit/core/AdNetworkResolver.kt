/*
 * Turns a mediation network name into a short lowercase key by substring matching on the
 * lowercased name. Names that match no branch come back lowercased but otherwise unchanged.
 */
package pellevan.saykit.core

internal object AdNetworkResolver {

    fun resolveNetworkName(networkName: String): String =
        networkName.lowercase().run {
            // Branches are tried top to bottom and the first match wins. "applovin_exchange" must
            // come before "applovin", or exchange names would fall into the plain key. For
            // example, "Liftoff Monetize" gives "vungle", and "DT Exchange" gives "fyber".
            when {
                contains("applovin_exchange") -> "applovin_exchange"
                contains("applovin") -> "applovin"
                contains("admob") -> "admob"
                contains("dt exchange") || contains("fyber") -> "fyber"
                contains("ironsource") -> "ironsource"
                contains("liftoff") || contains("vungle") -> "vungle"
                contains("inmobi") -> "inmobi"
                contains("meta") || contains("facebook") -> "facebook"
                contains("mintegral") -> "mintegral"
                contains("moloco") -> "moloco"
                contains("pangle") -> "pangle"
                contains("unity") -> "unity"
                contains("bidmachine") -> "bidmachine"
                contains("bigo") -> "bigo"
                contains("ogury") -> "ogury"
                contains("amazon") -> "amazon"
                contains("line") -> "line"
                contains("yso") -> "yso"
                else -> this
            }
        }
}
