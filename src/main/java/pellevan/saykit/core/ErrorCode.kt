package pellevan.saykit.core

/** The debug dialog's name of AgeSignalsError. */
typealias ErrorCode = AgeSignalsError
