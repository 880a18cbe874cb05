/*
 * Exactly one of status and error is non-null, because the private constructor is reachable only
 * through the two single-argument constructors.
 */
package pellevan.saykit.core

/**
 * How the request to share the age ended: the player's consent status, or an error.
 */
class ConsumerResult private constructor(val status: ConsentStatus?, val error: AgeSignalsError?) {
    constructor(status: ConsentStatus) : this(status, null)

    constructor(error: AgeSignalsError) : this(null, error)

    override fun toString(): String = "ConsumerResult(status=$status, error=$error)"
}
