// Stand-in for the Play Install Referrer client, which asks the Play Store app: there is none here, so it answers SERVICE_UNAVAILABLE unless a test's own call sets a referrer.
package com.android.installreferrer.api;

import android.content.Context;

public class InstallReferrerClient {
    private static String standInReferrer;

    public static final class InstallReferrerResponse {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;

        private InstallReferrerResponse() {}
    }

    public static final class Builder {
        Builder(Context context) {}

        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    /** The referrer the stand-in's store reports from then on (a test's own call). */
    public static synchronized void setStandInReferrer(String referrer) {
        standInReferrer = referrer;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(InstallReferrerStateListener listener) {
        String referrer;
        synchronized (InstallReferrerClient.class) {
            referrer = standInReferrer;
        }
        listener.onInstallReferrerSetupFinished(referrer == null ? InstallReferrerResponse.SERVICE_UNAVAILABLE : InstallReferrerResponse.OK);
    }

    public ReferrerDetails getInstallReferrer() {
        synchronized (InstallReferrerClient.class) {
            return new ReferrerDetails(standInReferrer);
        }
    }

    public void endConnection() {}
}
