/*
 * Requests Play Integrity tokens for a nonce, and forwards the context and coroutine contexts of
 * the AdServicesProvider it wraps. requestToken moves to the IO dispatcher and runs a
 * RequestTokenBlock there with this requester and the nonce, suspending the caller until the block
 * completes.
 */
package pellevan.saykit.core;

import android.content.Context;

import com.google.android.play.core.integrity.StandardIntegrityManager;

import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class IntegrityTokenRequester implements TokenRequester, TokenDependencies {
  public final TokenDependencies delegate;
  public final boolean isConfigured;
  public StandardIntegrityManager.StandardIntegrityTokenProvider tokenProvider;

  public IntegrityTokenRequester(AdServicesProvider delegate) {
    this.delegate = delegate;
    this.isConfigured = !StringsKt.isBlank("000000000000");
  }

  @Override
  public final Object requestToken(String nonce, Continuation c) {
    // The IO context is cast to CoroutineDispatcher, so getIo must return one or the call throws
    // ClassCastException.
    CoroutineDispatcher dispatcher = (CoroutineDispatcher) this.delegate.getCoroutineContexts().getIo();
    return BuildersKt.withContext(dispatcher, new RequestTokenBlock(this, nonce, null), c);
  }

  @Override
  public final Context getContext() {
    return this.delegate.getContext();
  }

  @Override
  public final ConfigProvider getCoroutineContexts() {
    return this.delegate.getCoroutineContexts();
  }
}
