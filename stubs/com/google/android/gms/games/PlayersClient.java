// Stand-in for Play Games Services v2: the signed-in player's id.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;

public class PlayersClient {
    public Task<String> getCurrentPlayerId() {
        String player = PlayGames.signedInPlayer;
        return new Task<>(player, player == null ? new IllegalStateException("not signed in") : null);
    }
}
