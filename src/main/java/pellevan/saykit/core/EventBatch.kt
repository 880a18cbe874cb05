package pellevan.saykit.core

/**
 * Events sent in one request: their ids in the database and their bodies, one JSON object a line.
 */
class EventBatch(
    val ids: List<Long>,
    val data: String,
)
