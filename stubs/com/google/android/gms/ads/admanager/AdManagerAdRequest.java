// Stand-in for com.google.android.gms.ads.admanager.AdManagerAdRequest of Google's AdMob SDK: a plain request; the adapters' extras reach no network here.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;
import com.google.android.gms.ads.AdRequest;

public final class AdManagerAdRequest extends AdRequest {
    private AdManagerAdRequest() {}

    public static final class Builder {
        /**
         * The extras are dropped, while the SDK hands them to that adapter.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdManagerAdRequest build() { return new AdManagerAdRequest(); }
    }
}
