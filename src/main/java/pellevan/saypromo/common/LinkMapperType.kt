/*
 * All four inputs are nullable text, and the result is one LinkData case.
 */
package pellevan.saypromo.common

import pellevan.saypromo.model.data.LinkData

/** Turns what a creative asks to open into the link to open; null when it names nothing. */
interface LinkMapper {
    fun map(type: String?, packageName: String?, browser: String?, mediationDeeplink: String?): LinkData?
}
