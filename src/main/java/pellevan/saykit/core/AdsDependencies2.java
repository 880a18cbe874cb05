/*
 * Getters for ad code: request, interstitial and reward stores, mediation, placements, remote
 * config, logger, session tracker, storage and a coroutine scope.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

public interface AdsDependencies2 {
    AdRequests getAdRequests();

    InterstitialStore getInterstitialStore();

    Logger getLogger();

    Mediation getMediation();

    Placements getPlacements();

    RemoteConfig getRemoteConfig();

    RewardStore getRewardStore();

    CoroutineScope getScope();

    SessionTracker getSessionTracker();

    Storage getStorage();
}
