/*
 * Turns a failed Play services Task into a failed coroutine: onFailure resumes the held
 * continuation with the exception wrapped as a failure Result.
 */
package pellevan.saykit.core;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.Result;
import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class CancellableFailureListener implements OnFailureListener {
    public final CancellableContinuationImpl continuation;

    public CancellableFailureListener(CancellableContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onFailure(Exception cause) {
        CancellableContinuationImpl continuation = this.continuation;
        // Resumes only while the continuation is active, so a failure arriving after cancellation
        // or an earlier resume is dropped rather than resuming it again.
        if (continuation.isActive()) {
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(ResultKt.createFailure(cause));
        }
    }
}
