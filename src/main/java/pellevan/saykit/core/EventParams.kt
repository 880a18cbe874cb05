/*
 * A linked map, so values keep the order in which they were put.
 */
package pellevan.saykit.core

/**
 * Named values sent with an event, e.g. value and currency.
 */
class EventParams {
    val values: MutableMap<String, Any> = linkedMapOf()
}
