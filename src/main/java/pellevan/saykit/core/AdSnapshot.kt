package pellevan.saykit.core

/** What an ad looks like at one moment. */
interface AdSnapshot
