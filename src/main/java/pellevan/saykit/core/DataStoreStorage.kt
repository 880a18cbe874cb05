package pellevan.saykit.core

/**
 * The DataStore files of the SDK that the storage screen lists; the parts of the SDK built here
 * keep none.
 */
enum class DataStoreStorage(val title: String)
