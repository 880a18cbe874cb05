/*
 * Resumes the held coroutine continuation with the Task's exception as a failed Result when Play
 * services reports a failure.
 */
package pellevan.saykit.core;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.Result;
import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class ContinuationFailureListener implements OnFailureListener {
    public final CancellableContinuationImpl continuation;

    public ContinuationFailureListener(CancellableContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onFailure(Exception cause) {
        CancellableContinuationImpl continuation = this.continuation;
        Result.Companion companion = Result.Companion;
        // Unlike CancellableFailureListener there is no isActive check, so this resume runs
        // whatever state the continuation is in.
        continuation.resumeWith(ResultKt.createFailure(cause));
    }
}
