package pellevan.saypromo.model.dto

/** The ad server's answer; the URLs and template are blank when it is not filled. */
class AdResponseDto(
    val isFilled: Boolean,
    val requestId: String?,
    val creativeId: String?,
    val isDebug: Boolean,
    val trackLoadUrl: String,
    val trackImpressionUrl: String,
    val trackClickUrl: String,
    val trackCloseUrl: String,
    val trackErrorUrl: String,
    val trackEventUrl: String,
    val templateId: String,
    val templateUrl: String,
    val templateSize: Long,
    val templateSettings: String?,
    val creativeSettings: String?,
    val resources: ResourceDto,
    /** The answer's cacheClean: drop the cached templates before this one. */
    val preferCache: Boolean,
)
