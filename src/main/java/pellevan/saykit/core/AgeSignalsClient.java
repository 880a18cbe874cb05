/*
 * Wraps a Play age-signals manager that is built lazily from the delegate's Android context.
 * checkAgeSignals and verifyAgeSignals each run their block on the delegate's main coroutine
 * context. The remaining getters forward to the same delegate, so this class keeps no dependencies
 * of its own. toAgeSignalsError turns any thrown error into an AgeSignalsError that carries a
 * name, a code, a transient flag and the original throwable.
 */
package pellevan.saykit.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.play.agesignals.AgeSignalsException;
import com.google.android.play.agesignals.AgeSignalsManager;
import com.google.android.play.agesignals.AgeSignalsManagerFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;

public final class AgeSignalsClient
  implements AgeSignalsSource,
  AgeSignalsDependencies {
  public final AgeSignalsDependencies delegate;

  /**
   * Holds the manager factory call; getValue builds the manager once on first use and returns that
   * same instance afterward.
   */
  public final Lazy client;

  public AgeSignalsClient(AdServicesProvider delegate) {
    this.delegate = delegate;
    // The lambda defers createClient, so the context is not read until the first getValue.
    this.client = LazyKt.lazy(() -> createClient(this));
  }


  @Override
  public Object checkAgeSignals(Continuation completion) {
    // withContext moves the check onto the main context and hands back either the block's result
    // or the coroutine suspension marker.
    return BuildersKt.withContext(
        this.delegate.getCoroutineContexts().getMain(),
        new CheckAgeSignalsBlock(this, null), completion
    );
  }


  @Override
  public Object verifyAgeSignals(Continuation completion) {
    return BuildersKt.withContext(
        this.delegate.getCoroutineContexts().getMain(),
        new VerifyAgeSignalsBlock(this, null), completion
    );
  }


  @Override
  public Context getContext() {
    return this.delegate.getContext();
  }


  @Override
  public CoroutineContexts getCoroutineContexts() {
    return this.delegate.getCoroutineContexts();
  }


  @Override
  public SharedPreferences getPreferences() {
    return this.delegate.getPreferences();
  }

  @Override
  public ActivityTracker activityTracker() {
    return this.delegate.activityTracker();
  }







  public static AgeSignalsManager createClient(AgeSignalsClient owner) {
    return AgeSignalsManagerFactory.create(owner.getContext());
  }

  public static AgeSignalsError toAgeSignalsError(AgeSignalsClient owner, Throwable error) {
    // An error that is not an AgeSignalsException becomes UNKNOWN_ERROR with code 1, is not
    // transient, and keeps the original throwable.
    AgeSignalsException exception = (AgeSignalsException)((error instanceof AgeSignalsException) ? error : null);
    if (exception == null) {
      return new AgeSignalsError("UNKNOWN_ERROR", 1, false, error);
    }
    int errorCode = exception.getErrorCode();
    // Only codes -3 and -8 set the transient flag.
    boolean isTransient = (exception.getErrorCode() == -3 || exception.getErrorCode() == -8);
    // -100 yields INTERNAL_ERROR, and -1 through -10 each get their own name; for example, -3
    // gives NETWORK_ERROR and -9 gives APP_NOT_OWNED. Any other code, such as -11, yields
    // UNKNOWN_ERROR while errorCode still keeps -11.
    String errorName = (exception.getErrorCode() != -100) ? ((exception.getErrorCode() != -100) ? ((exception.getErrorCode() != -10) ? ((exception.getErrorCode() != -9) ? ((exception.getErrorCode() != -8) ? ((exception.getErrorCode() != -7) ? ((exception.getErrorCode() != -6) ? ((exception.getErrorCode() != -5) ? ((exception.getErrorCode() != -4) ? ((exception.getErrorCode() != -3) ? ((exception.getErrorCode() != -2) ? ((exception.getErrorCode() != -1) ? "UNKNOWN_ERROR" : "API_NOT_AVAILABLE") : "PLAY_STORE_NOT_FOUND") : "NETWORK_ERROR") : "PLAY_SERVICES_NOT_FOUND") : "CANNOT_BIND_TO_SERVICE") : "PLAY_STORE_VERSION_OUTDATED") : "PLAY_SERVICES_VERSION_OUTDATED") : "CLIENT_TRANSIENT_ERROR") : "APP_NOT_OWNED") : "SDK_VERSION_OUTDATED") : "UNKNOWN_ERROR") : "INTERNAL_ERROR";
    return new AgeSignalsError(errorName, errorCode, isTransient, error);
  }
}
