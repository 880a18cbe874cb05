/*
 * Bridges the install referrer callbacks into a suspended coroutine. Whichever callback arrives
 * first resumes the shared continuation with a response code, and later callbacks are ignored once
 * it is no longer active.
 */
package pellevan.saykit.core;

import com.android.installreferrer.api.InstallReferrerStateListener;

import kotlin.Result;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class InstallReferrerListener implements InstallReferrerStateListener {
    public final CancellableContinuationImpl continuation;

    public InstallReferrerListener(final CancellableContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        final CancellableContinuationImpl continuation = this.continuation;
        // Disconnection resumes with -1 rather than a code supplied by the service.
        final Integer code = -1;
        // The active check prevents a second resume, which would fail after the continuation has
        // completed or been cancelled.
        if (continuation.isActive()) {
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(code);
        }
    }

    @Override
    public final void onInstallReferrerSetupFinished(final int n) {
        final CancellableContinuationImpl continuation = this.continuation;
        final Integer code = n;
        if (continuation.isActive()) {
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(code);
        }
    }
}
