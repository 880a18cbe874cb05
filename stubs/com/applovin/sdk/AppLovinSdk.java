// Stand-in for com.applovin.sdk.AppLovinSdk of the AppLovin MAX ad SDK: only the mediation debugger, a plain screen.
package com.applovin.sdk;

import android.content.Context;
import android.content.Intent;
import com.applovin.mediation.MaxDebuggerActivity;
import standin.Received;

public final class AppLovinSdk {
    private static AppLovinSdk instance;
    private final Context context;

    private AppLovinSdk(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk(context);
        return instance;
    }

    /** Opens the debugger screen, which lists the ad units the stand-in serves. */
    public void showMediationDebugger() {
        Received.add("max mediation debugger");
        context.startActivity(new Intent(context, MaxDebuggerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
