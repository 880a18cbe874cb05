/*
 * Wraps a host int code; the only way to build one is create.
 */
package pellevan.saykit

/**
 * Where an item came from or went to, as the host's int code.
 */
class SayKitItemSourceType private constructor(val code: Int) {
    companion object {
        fun create(code: Int): SayKitItemSourceType = SayKitItemSourceType(code)
    }
}
