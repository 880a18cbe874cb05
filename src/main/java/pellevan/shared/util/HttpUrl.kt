package pellevan.shared.util

import okhttp3.HttpUrl

/** The full URL as text. */
val HttpUrl.asString: String
    get() = toString()
