// Stand-in for Play Games Services v2: the signed-in player's id.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlayersClient {
    public Task<String> getCurrentPlayerId() {
        String player = PlayGames.signedInPlayer;
        return player == null ? Tasks.forException(new IllegalStateException("not signed in")) : Tasks.forResult(player);
    }
}
