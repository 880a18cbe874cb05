// Stand-in for com.google.android.gms.ads.MobileAds of the Google Mobile Ads SDK (AdMob): starts at once, with no adapters to wait for.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import standin.Received;

public class MobileAds {
    private MobileAds() {}

    /** Reports the start on the main thread, as AdMob does. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Received.add("admob initialize");
        // Answers at once, while the SDK first starts its mediation adapters.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }
}
