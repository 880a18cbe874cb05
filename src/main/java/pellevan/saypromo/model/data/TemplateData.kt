package pellevan.saypromo.model.data

import okhttp3.HttpUrl

/** An ad's gzipped template page, cached by templateId. */
class TemplateData(
    val templateId: String,
    val templateUrl: HttpUrl,
    val size: Long,
)
