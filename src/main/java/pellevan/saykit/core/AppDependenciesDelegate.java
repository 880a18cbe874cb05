/*
 * Runs remote fetches on the delegate's default coroutine context and forwards every dependency
 * getter to the RemoteFetcherDependencies given at construction. fetchWithKey and fetchWithParams
 * each hand withContext a block that holds this object and the request arguments. The work
 * therefore leaves the caller's dispatcher, and the caller gets back the result or the suspension
 * marker. The getters neither cache nor transform anything, so each call sees whatever the
 * delegate returns at that moment.
 */
package pellevan.saykit.core;

import com.google.gson.Gson;

import java.util.Map;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.BuildersKt;

import pellevan.shared.platform.CurrentDuration;

public final class AppDependenciesDelegate
  implements RemoteFetcher,
  RemoteFetcherDependencies
{
  /**
   * Every getter reads from this single object, which is final and never replaced after
   * construction.
   */
  public final RemoteFetcherDependencies delegate;

  /**
   * Takes the set it forwards (the hub's logger and tracker are other types).
   */
  public AppDependenciesDelegate(RemoteFetcherDependencies delegate) {
    this.delegate = delegate;
  }

    /**
     * The key and params pass unchanged into the block. The cast only presents getDefault's value
     * as the CoroutineContext that withContext takes.
     */
    public Object fetchWithKey(String key, Map params, FetchWithKeyContinuation continuation) {
      return BuildersKt.withContext((CoroutineContext) delegate.getCoroutineContexts().getDefault(), new FetchWithKeyBlock(this, key, params, null),
              continuation);
    }


  /**
   * Same as fetchWithKey but without a key, so the block receives only the params map.
   */
  public Object fetchWithParams(Map params, FetchWithParamsContinuation completion) {
    return BuildersKt.withContext((CoroutineContext) this.delegate.getCoroutineContexts().getDefault(), new FetchWithParamsBlock(this, params, null), completion);
  }


  @Override
  public Flags getFlags() {
    return this.delegate.getFlags();
  }

  @Override
  public CoroutineContexts getCoroutineContexts() {
    return this.delegate.getCoroutineContexts();
  }

  @Override
  public CurrentDuration getCurrentDuration() {
    return this.delegate.getCurrentDuration();
  }

  @Override
  public IdentityInfo getTracker() {
    return this.delegate.getTracker();
  }

  @Override
  public ModuleInfo getLogger() {
    return this.delegate.getLogger();
  }

  @Override
  public Gson getGson() {
    return this.delegate.getGson();
  }

  @Override
  public AppVersionWithSegment getSettings() {
    return this.delegate.getSettings();
  }

  @Override
  public AdvertisingIdHolder getAdsConfig() {
    return this.delegate.getAdsConfig();
  }

  @Override
  public SdkInfoHolder getPrefs() {
    return this.delegate.getPrefs();
  }

  @Override
  public Placeholder getBilling() {
    return this.delegate.getBilling();
  }

  @Override
  public CallbackMarker getUser() {
    return this.delegate.getUser();
  }

  @Override
  public MarkerInterface3 getBuild() {
    return this.delegate.getBuild();
  }

  @Override
  public EmptyMarker3 getAnalytics() {
    return this.delegate.getAnalytics();
  }

  @Override
  public PlatformInfo getPlatform() {
    return this.delegate.getPlatform();
  }
}
