package pellevan.saykit.core

/** What a billing query answered: its items, or the error it failed with (the items may still be partial). */
class ListResult<T>(val data: List<T>?, val error: Throwable?)
