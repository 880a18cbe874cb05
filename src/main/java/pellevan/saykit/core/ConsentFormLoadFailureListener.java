/*
 * Completes a suspended consent-form load when the User Messaging Platform reports a failure,
 * wrapping the FormError in a FormLoadError and then a FormFailure.
 */
package pellevan.saykit.core;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.Result;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class ConsentFormLoadFailureListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
  public final CancellableContinuationImpl continuation;

  public ConsentFormLoadFailureListener(CancellableContinuationImpl c) {
    this.continuation = c;
  }

  @Override // com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadFailureListener
  public final void onConsentFormLoadFailure(FormError error) {
    FormLoadError loadError = new FormLoadError(error);
    FormFailure failure = new FormFailure(loadError);
    // Resumes only while the continuation is active, so a failure that arrives after cancellation
    // or after an earlier resume is dropped.
    if (this.continuation.isActive()) {
      Result.Companion companion = Result.Companion;
      this.continuation.resumeWith(failure);
    }
  }
}
