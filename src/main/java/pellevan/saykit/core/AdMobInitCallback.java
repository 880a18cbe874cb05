/*
 * Connects the Google Mobile Ads initialization callback to a suspended coroutine. When
 * initialization completes, the waiting continuation resumes with the reported status.
 */
package pellevan.saykit.core;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import kotlin.Result;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class AdMobInitCallback implements OnInitializationCompleteListener {
    public final CancellableContinuationImpl continuation;

    public AdMobInitCallback(CancellableContinuationImpl cancellableContinuationImpl) {
        this.continuation = cancellableContinuationImpl;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        CancellableContinuationImpl cancellableContinuationImpl = this.continuation;
        // A continuation that was already resumed or cancelled is skipped, so a late or repeated
        // callback cannot resume it a second time.
        if (cancellableContinuationImpl.isActive()) {
            Result.Companion companion = Result.Companion;
            cancellableContinuationImpl.resumeWith(initializationStatus);
        }
    }
}
