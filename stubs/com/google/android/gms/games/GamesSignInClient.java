// Stand-in for Play Games Services v2 sign-in: never signs a player in on its own; only a test's or host's PlayGames.setSignedInPlayer does.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import standin.Received;

public class GamesSignInClient {
    public Task<AuthenticationResult> isAuthenticated() {
        return Tasks.forResult(new AuthenticationResult(PlayGames.signedInPlayer != null));
    }

    /**
     * Shows no sign-in screen and only reports whether setSignedInPlayer named a player.
     */
    public Task<AuthenticationResult> signIn() {
        Received.add("games signIn " + (PlayGames.signedInPlayer != null ? "authenticated" : "not authenticated"));
        return isAuthenticated();
    }
}
