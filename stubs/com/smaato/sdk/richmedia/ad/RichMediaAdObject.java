// Stand-in for com.smaato.sdk.richmedia.ad.RichMediaAdObject of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.smaato.sdk.richmedia.ad;

public class RichMediaAdObject {
    private String content;

    /**
     * Always null here; the SDK's returns the ad's rich media markup.
     */
    public String getContent() {
        return content;
    }
}
