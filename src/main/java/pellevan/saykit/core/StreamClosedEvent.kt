package pellevan.saykit.core

import okio.Buffer

/**
 * A logged response stream was closed: its content type and the body read through it (null
 * unless the response code was 2xx).
 */
internal data class StreamClosedEvent(val streamType: String, val data: Buffer?)
