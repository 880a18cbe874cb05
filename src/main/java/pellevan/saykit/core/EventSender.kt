package pellevan.saykit.core

/**
 * Sends batches of events to the server.
 */
interface EventSender
