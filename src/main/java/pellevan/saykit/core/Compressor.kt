package pellevan.saykit.core

/**
 * Compresses request bodies.
 */
interface Compressor
