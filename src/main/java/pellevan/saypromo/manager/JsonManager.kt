/*
 * Declares both directions on top of the shared JSON manager; deserializing also takes the ad's
 * load params.
 */
package pellevan.saypromo.manager

import pellevan.saypromo.model.data.AdParamsData
import pellevan.saypromo.model.dto.AdResponseDto
import pellevan.saypromo.model.dto.TokenDto

/** The server's ad answers in, the token out. */
interface JsonManager {
    suspend fun deserializeAdDto(data: AdParamsData, json: String): AdResponseDto
    suspend fun serializeTokenDto(dto: TokenDto): String

    interface Dependencies {
        val sharedJsonManager: pellevan.shared.manager.JsonManager
    }
}
