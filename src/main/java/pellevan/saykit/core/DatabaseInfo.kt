package pellevan.saykit.core

/**
 * A database by its name; its file is the name with ".db".
 */
class DatabaseInfo(val name: String)
