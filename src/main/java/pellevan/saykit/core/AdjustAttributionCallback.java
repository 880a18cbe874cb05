/*
 * Connects the Adjust attribution read callback to a suspended coroutine. The waiting continuation
 * resumes with the attribution that was read.
 */
package pellevan.saykit.core;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionReadListener;

import kotlin.Result;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class AdjustAttributionCallback implements OnAttributionReadListener {
    public final CancellableContinuationImpl continuation;

    public AdjustAttributionCallback(CancellableContinuationImpl cancellableContinuationImpl) {
        this.continuation = cancellableContinuationImpl;
    }

    @Override
    public final void onAttributionRead(AdjustAttribution adjustAttribution) {
        CancellableContinuationImpl cancellableContinuationImpl = this.continuation;
        // An inactive continuation, one already resumed or cancelled, is left alone, so a repeated
        // callback cannot resume it twice.
        if (cancellableContinuationImpl.isActive()) {
            Result.Companion companion = Result.Companion;
            cancellableContinuationImpl.resumeWith(adjustAttribution);
        }
    }
}
