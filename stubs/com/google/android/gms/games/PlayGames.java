// Stand-in for Play Games Services v2 (PlayGames): its clients; setSignedInPlayer plays a player who signed in on this device.
package com.google.android.gms.games;

import android.app.Activity;

public final class PlayGames {
    static volatile String signedInPlayer;

    private PlayGames() {}

    /**
     * The activity is ignored, and each call gives a new client.
     */
    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient();
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClient();
    }

    /** Not in the real API: the player that the next sign-in finds (null: none). */
    public static void setSignedInPlayer(String playerId) {
        signedInPlayer = playerId;
    }
}
