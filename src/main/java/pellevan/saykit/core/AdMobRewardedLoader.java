/*
 * Loads and shows AdMob rewarded ads for the shared AdMobLoader flow, and reports itself as a
 * Rewarded loader. Both load and show switch to the main dispatcher taken from the injected
 * coroutine contexts and run a block object there, so callers may invoke them from any coroutine.
 * isReady stays false until both rewardedAd and the inherited callback are set.
 */
package pellevan.saykit.core;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class AdMobRewardedLoader extends AdMobLoader {
  public final String loaderName;
  public final FullscreenAdType adType;
  public RewardedAd rewardedAd;

  public AdMobRewardedLoader(String adUnitId, LoaderDependencies dependencies) {
    super(adUnitId, dependencies);
    this.loaderName = "AdMobRewardedLoader";
    this.adType = FullscreenAdType.Rewarded;
  }

  @Override
  public final Object load(AdRequest adRequest, AdMobLoadContinuation c) {
    // withContext suspends the caller until the block ends on the main dispatcher; passing its
    // suspension marker back lets the caller suspend, and any other result is reported as Unit.
    MainCoroutineDispatcher dispatcher = this.dependencies.getCoroutineContexts().getMain();
    Object withContext = BuildersKt.withContext(dispatcher, new LoadRewardedAdBlock(this, adRequest, null), c);
    if (withContext == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return withContext;
    }
    return Unit.INSTANCE;
  }

  @Override
  public final String getLoaderName() {
    return this.loaderName;
  }

  @Override
  public final FullscreenAdType getAdType() {
    return this.adType;
  }

  @Override
  public final boolean isReady() {
    // Both the loaded ad and the callback must be present; either one being null means not ready.
    return (this.rewardedAd == null || this.callback == null) ? false : true;
  }

  @Override
  public final Object show(Activity activity, AdMobShowContinuation c) {
    MainCoroutineDispatcher dispatcher = this.dependencies.getCoroutineContexts().getMain();
    // Same dispatch as load, with the show block receiving the activity to display in.
    Object withContext = BuildersKt.withContext(dispatcher, new ShowRewardedAdBlock(this, activity, null), c);
    if (withContext == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return withContext;
    }
    return Unit.INSTANCE;
  }
}
