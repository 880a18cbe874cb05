/*
 * Completes a suspended Play review request with the ReviewInfo it receives, resuming only while
 * the continuation is still active, so a late result after cancellation is ignored.
 */
package pellevan.saykit.core;

import com.google.android.play.core.review.ReviewInfo;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class ReviewContinuationCallback implements Function1 {
  public final CancellableContinuationImpl continuation;

  public ReviewContinuationCallback(CancellableContinuationImpl continuation) {
    this.continuation = continuation;
  }

  @Override
  public final Object invoke(Object value) {
    ReviewInfo info = (ReviewInfo) value;
    if (this.continuation.isActive()) {
      kotlin.Result.Companion companion = kotlin.Result.Companion;
      this.continuation.resumeWith(info);
    }
    return Unit.INSTANCE;
  }
}
