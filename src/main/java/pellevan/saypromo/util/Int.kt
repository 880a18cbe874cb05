package pellevan.saypromo.util

/** A JSON 0/1 flag: anything but 0 is true. */
fun getAsBoolean(value: Int): Boolean = value != 0
