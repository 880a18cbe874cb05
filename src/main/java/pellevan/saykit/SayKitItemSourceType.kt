package pellevan.saykit

/**
 * Where an item came from or went to, as the host's int code.
 */
enum class SayKitItemSourceType(val code: Int) {
    Unknown(0),
    Purchase(1),
    Reward(2),
    Gameplay(3);

    companion object {
        // A code without an entry gives Unknown.
        fun create(code: Int): SayKitItemSourceType = entries.firstOrNull { it.code == code } ?: Unknown
    }
}
