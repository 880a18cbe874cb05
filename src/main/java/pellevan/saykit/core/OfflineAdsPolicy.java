/*
 * Suspendable check that reports ready unless the config store marks offline replacement as
 * blocked under the no_offline_ads_expiry_ms key. runSuspend wraps the same answer in a
 * CheckResult without suspending.
 */
package pellevan.saykit.core;

import kotlin.coroutines.Continuation;

public final class OfflineAdsPolicy
  implements SuspendableTask {
  public final BannerNoFillRepository config;

  public OfflineAdsPolicy(BannerNoFillRepository config) {
    this.config = config;
  }


  @Override
  public Object runSuspend(Continuation continuation) {
    return new CheckResult(isReady());
  }


  @Override
  public boolean isReady() {
    // The cast requires the config store to be an OfflineReplaceStore; any other store throws a
    // ClassCastException.
    return !((OfflineReplaceStore)this.config.dependencies.getConfigStore()).isOfflineReplaceBlocked("no_offline_ads_expiry_ms");
  }
}
