/*
 * Resumes a suspended coroutine with a null result when the consent information update succeeds.
 */
package pellevan.saykit.core;

import com.google.android.ump.ConsentInformation;

import kotlin.Result;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class ConsentInfoUpdateCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final CancellableContinuationImpl continuation;

    public ConsentInfoUpdateCallback(CancellableContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        CancellableContinuationImpl continuation = this.continuation;
        // Skipping inactive continuations avoids resuming one that was cancelled or already
        // resumed.
        if (continuation.isActive()) {
            continuation.resumeWith(null);
        }
    }
}
