package pellevan.saykit.core

/**
 * A reward the offerwall page reports, as the JSON text it sent (e.g. {"amount":100}).
 */
class RewardEvent(val json: String)
