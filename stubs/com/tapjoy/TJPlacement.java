// Stand-in for com.tapjoy.TJPlacement of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.tapjoy;

public class TJPlacement {
    /**
     * Never set here, so getters give null, unlike Tapjoy.
     */
    private String name;
    private TJPlacementListener listener;
    private TJPlacementVideoListener videoListener;

    public String getName() {
        return name;
    }

    public TJPlacementListener getListener() {
        return listener;
    }

    public TJPlacementVideoListener getVideoListener() {
        return videoListener;
    }

    public void setVideoListener(TJPlacementVideoListener listener) {
        videoListener = listener;
    }
}
