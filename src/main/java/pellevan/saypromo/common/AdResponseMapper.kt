/*
 * Maps an AdResponseDto into AdData in one expression and keeps no state; the dependencies object
 * is held but never read. A failure throws from inside the constructor call, so a bad answer
 * yields no partial AdData.
 */
package pellevan.saypromo.common

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import pellevan.saypromo.SayPromoThrowable
import pellevan.saypromo.model.data.AdData
import pellevan.saypromo.model.data.CreativeData
import pellevan.saypromo.model.data.TemplateData
import pellevan.saypromo.model.dto.AdResponseDto
import pellevan.saypromo.util.toHttpUrlSafe

/**
 * Turns a filled server answer into the ad's data. The template and resource URLs must parse;
 * a tracking URL that does not parse is left out, so that ping is not sent.
 */
class AdResponseMapper(@Suppress("unused") private val dependencies: Dependencies) {

    /**
     * resourceId comes from the caller, not from the answer. Checks run in argument order: the
     * resource URL, then the template id, then the template URL, so the first bad field decides
     * the error. For example, a blank templateId with a good resource URL throws Parse with
     * "Template id is empty". Null settings become "{}", and a blank trackClickUrl gives a null
     * trackClickHttpUrl. isFilled is not checked here.
     */
    fun map(dto: AdResponseDto, resourceId: String): AdData = AdData(
        requestId = dto.requestId,
        creativeData = CreativeData(
            resourceId = resourceId,
            resourceUrl = dto.resources.url.toHttpUrlSafe(),
            size = dto.resources.size,
        ),
        templateData = TemplateData(
            templateId = dto.templateId.ifBlank { throw SayPromoThrowable.Parse("Template id is empty") },
            templateUrl = dto.templateUrl.toHttpUrlSafe(),
            size = dto.templateSize,
        ),
        cleanCache = dto.preferCache,
        creativeSettings = dto.creativeSettings ?: EMPTY_SETTINGS,
        templateSettings = dto.templateSettings ?: EMPTY_SETTINGS,
        trackLoadHttpUrl = dto.trackLoadUrl.toHttpUrlOrNull(),
        trackImpressionHttpUrl = dto.trackImpressionUrl.toHttpUrlOrNull(),
        trackClickHttpUrl = dto.trackClickUrl.toHttpUrlOrNull(),
        trackCloseHttpUrl = dto.trackCloseUrl.toHttpUrlOrNull(),
        trackErrorHttpUrl = dto.trackErrorUrl.toHttpUrlOrNull(),
        trackEventHttpUrl = dto.trackEventUrl.toHttpUrlOrNull(),
    )

    interface Dependencies

    private companion object {
        /**
         * Used when the answer gives no settings, so both settings fields always hold text: an
         * empty JSON object.
         */
        const val EMPTY_SETTINGS = "{}"
    }
}
