/*
 * Holds a mediation type with its settings, and toString prints them under the label
 * RCTypedMediationDTO.
 */
package pellevan.saykit.core

internal data class RemoteConfigMediation(
    val type: MediationType,
    val settings: MediationItem,
) {
    override fun toString(): String = "RCTypedMediationDTO(type=$type, settings=$settings)"
}
