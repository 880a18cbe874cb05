/*
 * Bridges the App Set ID callback to a suspended coroutine: invoke casts its argument and forwards
 * it, and onAppSetIdReceived logs the scope, then resumes the continuation with the id or null.
 */
package pellevan.saykit.core;

import com.google.android.gms.appset.AppSetIdInfo;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuationImpl;

import pellevan.shared.util.StringKt;

public final class AppSetIdCallback implements Function1 {
    public final AppSetIdProvider provider;
    public final CancellableContinuationImpl continuation;

    public AppSetIdCallback(AppSetIdProvider provider, CancellableContinuationImpl continuation) {
        this.provider = provider;
        this.continuation = continuation;
    }

    public final void onAppSetIdReceived(AppSetIdInfo appSetIdInfo) {
        // Scope 2 is the developer scope; only that id is handed back.
        boolean isDeveloperScope = appSetIdInfo.getScope() == 2;
        LogHelper.logDebug(this.provider.getDependencies().getLogger(), "AppSetIdProvider", "request", "App Set Id received (developer scope = " + isDeveloperScope + ")");
        CancellableContinuationImpl continuation = this.continuation;
        if (isDeveloperScope) {
            // The raw id goes through getTrimOrNullIfBlank before reaching the caller.
            continuation.resumeWith(StringKt.getTrimOrNullIfBlank(appSetIdInfo.getId()));
        } else {
            // Other scopes still resume, with null, so the waiting coroutine does not hang.
            continuation.resumeWith(null);
        }
    }

    @Override
    public final Object invoke(Object p1) {
        // An argument that is not an AppSetIdInfo throws ClassCastException here.
        onAppSetIdReceived((AppSetIdInfo) p1);
        return Unit.INSTANCE;
    }
}
