/*
 * Success callback for a Play Integrity standard token request. It takes the token string out of
 * the result and resumes the waiting coroutine with that string.
 */
package pellevan.saykit.core;

import com.google.android.play.core.integrity.StandardIntegrityManager;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class StandardIntegrityCallback implements Function1 {
    public final CancellableContinuationImpl continuation;

    public StandardIntegrityCallback(CancellableContinuationImpl cancellableContinuationImpl) {
        this.continuation = cancellableContinuationImpl;
    }

    /**
     * The argument must be a StandardIntegrityToken, or the cast throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        CancellableContinuationImpl cancellableContinuationImpl = this.continuation;
        Result.Companion companion = Result.Companion;
        // The raw token string is passed as the success value of resumeWith.
        cancellableContinuationImpl.resumeWith(((StandardIntegrityManager.StandardIntegrityToken) obj).token());
        return Unit.INSTANCE;
    }
}
