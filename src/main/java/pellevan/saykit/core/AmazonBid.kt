/*
 * A closed pair of outcomes, each holding one string: the bid's response or its error.
 */
package pellevan.saykit.core

/** What Amazon's pre-bid for a banner gave, handed to MAX with the load. */
sealed interface AmazonBid

class AmazonBidError(val error: String) : AmazonBid

class AmazonBidResponse(val response: String) : AmazonBid
