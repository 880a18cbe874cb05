/*
 * Adapts a Play services Task failure to a coroutine. onFailure resumes the waiting continuation
 * with the exception, so the suspended caller throws it. Only the failure path is handled here.
 */
package pellevan.saykit.core;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.Result;
import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class ResumeOnFailureListener implements OnFailureListener {
    public final CancellableContinuationImpl continuation;

    public ResumeOnFailureListener(CancellableContinuationImpl cancellableContinuationImpl) {
        this.continuation = cancellableContinuationImpl;
    }

    @Override
    public final void onFailure(Exception exc) {
        CancellableContinuationImpl cancellableContinuationImpl = this.continuation;
        Result.Companion companion = Result.Companion;
        cancellableContinuationImpl.resumeWith(ResultKt.createFailure(exc));
    }
}
