/*
 * Reads and writes the id under the Storage lock, and signals Storage.changes inside that lock
 * after each write.
 */
package pellevan.saykit.core

import pellevan.shared.util.trimOrNullIfBlank

/**
 * The game's player id, kept in storage.json across launches; events carry it as player_id. A
 * blank id is kept as null.
 */
class PlayerIdStore : PlayerIdSource {
    var playerId: String?
        get() = synchronized(Storage) { Storage.playerId }
        set(value) = synchronized(Storage) {
            Storage.playerId = value.trimOrNullIfBlank()
            Storage.changes.tryEmit(Unit)
        }
}
