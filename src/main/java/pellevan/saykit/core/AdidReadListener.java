/*
 * Passes the Adjust advertising-ID callback into a suspended coroutine by resuming the held
 * continuation with the ID it receives.
 */
package pellevan.saykit.core;

import com.adjust.sdk.OnAdidReadListener;

import kotlin.Result;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class AdidReadListener implements OnAdidReadListener {
    public final CancellableContinuationImpl continuation;

    public AdidReadListener(CancellableContinuationImpl cancellableContinuationImpl) {
        this.continuation = cancellableContinuationImpl;
    }

    @Override
    public final void onAdidRead(String adid) {
        CancellableContinuationImpl cancellableContinuationImpl = this.continuation;
        // The continuation is resumed only while it is still active, so a callback that arrives
        // after cancellation or after an earlier resume is dropped.
        if (cancellableContinuationImpl.isActive()) {
            cancellableContinuationImpl.resumeWith(adid);
        }
    }
}
