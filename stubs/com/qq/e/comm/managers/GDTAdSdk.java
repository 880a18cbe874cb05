// Stand-in for com.qq.e.comm.managers.GDTAdSdk of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.qq.e.comm.managers;

public class GDTAdSdk {
    private static final IGDTAdManager MANAGER = new IGDTAdManager();

    public static IGDTAdManager getGDTAdManger() {
        return MANAGER;
    }
}
