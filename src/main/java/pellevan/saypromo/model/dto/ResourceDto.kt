package pellevan.saypromo.model.dto

/** An ad's resources: type (zip), where, and how many bytes. */
class ResourceDto(
    val type: String,
    val url: String,
    val size: Long,
)
