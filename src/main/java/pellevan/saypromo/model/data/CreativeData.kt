package pellevan.saypromo.model.data

import okhttp3.HttpUrl

/** An ad's resources zip; resourceId names its local folder. */
class CreativeData(
    val resourceId: String,
    val resourceUrl: HttpUrl,
    val size: Long,
)
