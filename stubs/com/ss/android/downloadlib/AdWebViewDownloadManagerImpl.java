// Stand-in for com.ss.android.downloadlib.AdWebViewDownloadManagerImpl of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.ss.android.downloadlib;

public class AdWebViewDownloadManagerImpl {
}
