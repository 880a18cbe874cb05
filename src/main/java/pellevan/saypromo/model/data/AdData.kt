package pellevan.saypromo.model.data

import okhttp3.HttpUrl

/** A loaded ad: what to download, its settings and where each ping goes. */
class AdData(
    val requestId: String?,
    val creativeData: CreativeData,
    val templateData: TemplateData,
    val cleanCache: Boolean,
    val creativeSettings: String,
    val templateSettings: String,
    val trackLoadHttpUrl: HttpUrl?,
    val trackImpressionHttpUrl: HttpUrl?,
    val trackClickHttpUrl: HttpUrl?,
    val trackCloseHttpUrl: HttpUrl?,
    val trackErrorHttpUrl: HttpUrl?,
    val trackEventHttpUrl: HttpUrl?,
)
