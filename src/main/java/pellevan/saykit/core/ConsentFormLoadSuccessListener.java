/*
 * Completes a suspended consent-form load when the User Messaging Platform delivers a form,
 * wrapping it in a FormState and then a FormSuccess.
 */
package pellevan.saykit.core;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.Result;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class ConsentFormLoadSuccessListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
  public final CancellableContinuationImpl continuation;

  public ConsentFormLoadSuccessListener(CancellableContinuationImpl c) {
    this.continuation = c;
  }

  @Override // com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadSuccessListener
  public final void onConsentFormLoadSuccess(ConsentForm form) {
    FormState state = new FormState(form);
    FormSuccess success = new FormSuccess(state);
    // Resumes only while active, so a form delivered after cancellation or after an earlier resume
    // is dropped.
    if (this.continuation.isActive()) {
      Result.Companion companion = Result.Companion;
      this.continuation.resumeWith(success);
    }
  }
}
