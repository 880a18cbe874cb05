/*
 * Bridges the Play Billing config callback to a coroutine. The response resumes the given
 * continuation with a Pair of the BillingResult and the BillingConfig.
 */
package pellevan.saykit.core;

import com.android.billingclient.api.BillingConfig;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingResult;

import kotlin.Result;
import kotlin.TuplesKt;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class BillingConfigListener implements BillingConfigResponseListener {
    public final CancellableContinuationImpl continuation;

    public BillingConfigListener(CancellableContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onBillingConfigResponse(BillingResult result, BillingConfig config) {
        // The continuation is resumed only while it is still active, so a response that arrives
        // after cancellation or completion is dropped instead of resuming it again.
        if (this.continuation.isActive()) {
            CancellableContinuationImpl it = this.continuation;
            Result.Companion companion = Result.Companion;
            it.resumeWith(TuplesKt.to(result, config));
        }
    }
}
