/*
 * The primary constructor is private and the public ones each set one side, so exactly one of info
 * and error is non-null.
 */
package pellevan.saykit.core

/**
 * How an age check ended: the age range, or an error.
 */
class AgeRequestResult private constructor(val info: AgeRequestInfo?, val error: AgeSignalsError?) {
    constructor(info: AgeRequestInfo) : this(info, null)

    constructor(error: AgeSignalsError) : this(null, error)

    override fun toString(): String = "AgeRequestResult(info=$info, error=$error)"
}
