/*
 * Extensions on OkHttp's URL builder that add or set query parameters from numbers and nullable
 * values, where a null becomes the getOrEmpty result. They also include a parser that wraps any
 * failure in SayPromoThrowable.Parse with the offending text.
 */
package pellevan.saypromo.util

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

import pellevan.saypromo.SayPromoThrowable
import pellevan.shared.util.getAsString
import pellevan.shared.util.getOrEmpty

fun HttpUrl.Builder.addQuery(name: String, value: Int): HttpUrl.Builder {
    return addQueryParameter(name, value.getAsString())
}

fun HttpUrl.Builder.addQuery(name: String, value: Long): HttpUrl.Builder {
    return addQueryParameter(name, value.getAsString())
}

fun HttpUrl.Builder.addQuery(name: String, value: Long?): HttpUrl.Builder {
    return addQueryParameter(name, value?.getAsString().getOrEmpty())
}

fun HttpUrl.Builder.addQuery(name: String, value: String?): HttpUrl.Builder {
    return addQueryParameter(name, value.getOrEmpty())
}

/**
 * Searches url's parameter names in order and finds the first one that has a value equal to from,
 * then overwrites every value of that name in this builder with to. The builder is returned
 * unchanged when to is null or no value matches.
 */
fun HttpUrl.Builder.replaceQuery(url: HttpUrl, from: String?, to: String?): HttpUrl.Builder {
    if (to == null) return this
    for (name in url.queryParameterNames) {
        val found = url.queryParameterValues(name).find { it == from }
        if (found != null) return setQueryParameter(name, to)
    }
    return this
}


fun HttpUrl.Builder.replaceQuery(name: String, value: String?): HttpUrl.Builder {
    return setQueryParameter(name, value.getOrEmpty())
}

fun String.toHttpUrlSafe(): HttpUrl {
    return try {
        toHttpUrl()
    } catch (e: Throwable) {
        throw SayPromoThrowable.Parse("Failed to parse url: $this", e)
    }
}
