/*
 * Extension functions on EventLogger map each calling shape onto its track, fixing which argument
 * lands in extra1, extra2, the tag or the numeric slots. Several overloads send the same fields
 * and differ only in name. Kotlin picks among the track and info overloads by their argument
 * types. isEventAllowed lets the event through unless the logger is also an EventPolicy, in which
 * case that policy decides.
 */
package pellevan.saykit.core

import org.json.JSONObject

// The forms in which the SDK's own code sends its events (errors, config and live-update changes)
// to the event log: the event's texts go in its extra fields, counts in its numbers.

fun EventLogger.trackEvent(name: String, extra: String?, details: String?) =
    track(name, extra1 = extra, extra2 = details)

/** The parameters go as one JSON object, e.g. {"value":2.5,"currency":"USD"}. */
fun EventLogger.trackEvent(name: String, params: EventParams?) =
    track(name, extra1 = params?.let { JSONObject(it.values as Map<*, *>).toString() })

/**
 * msg goes in extra1 and lastMsg in extra2, and both default to null, so logEvent("x") sends only
 * the name.
 */
fun EventLogger.logEvent(type: String, msg: String? = null, lastMsg: String? = null) =
    track(type, extra1 = msg, extra2 = lastMsg)

/** A change: metadata is what was in force, metadataNew what is now. */
fun EventLogger.debug(type: String, metadata: String? = null, metadataNew: String? = null) =
    track(type, extra1 = metadata, extra2 = metadataNew)

/**
 * debug, verbose and info build the same call, so the level in the function's name is not part of
 * the event sent.
 */
fun EventLogger.verbose(type: String, metadata: String? = null, metadataNew: String? = null) =
    track(type, extra1 = metadata, extra2 = metadataNew)

fun EventLogger.info(type: String, metadata: String? = null, metadataNew: String? = null) =
    track(type, extra1 = metadata, extra2 = metadataNew)

/**
 * Two Int arguments pick this overload over the string one, and they become the first two numbers:
 * info("lvl", 3, 7) sends 3 and 7.
 */
fun EventLogger.info(type: String, param1: Int, param2: Int) =
    track(type, param1.toLong(), param2.toLong())

/** eventData and extraData go in the event's extra fields. */
fun EventLogger.track(name: String, eventData: String? = null, extraData: String? = null) =
    track(name, extra1 = eventData, extra2 = extraData)

/** A paid impression: the paid revenue and the bid price (both times 100000), and the request's context. */
fun EventLogger.track(analyticsKey: String, paidData: Long, bidData: Long, ctxData: String?) =
    track(analyticsKey, paidData, bidData, extra1 = ctxData)

/** An impression: where it showed, its load and no-fill seconds, the ad's JSON and its kind. */
fun EventLogger.track(name: String, impPlacement: Long, loadTime: Long, hardstopTime: Long, eventData: String?, extraData: String?) =
    track(name, impPlacement, loadTime, hardstopTime, eventData, extraData)

/** Whether the event filter lets an event of that name and level through; another logger lets all through. */
fun EventLogger.isEventAllowed(name: String, level: LogLevel): Boolean =
    (this as? EventPolicy)?.isEventAllowed(name, level) ?: true
