// Stand-in for com.smaato.sdk.banner.widget.BannerView of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.smaato.sdk.banner.widget;

public class BannerView {
    private String adSpaceId;
    private String creativeId;
    private EventListener eventListener;

    public String getAdSpaceId() {
        return adSpaceId;
    }

    public String getCreativeId() {
        return creativeId;
    }

    /**
     * Only stores the listener, which nothing here calls; the SDK's view notifies it of ad events.
     */
    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public interface EventListener {
    }
}
