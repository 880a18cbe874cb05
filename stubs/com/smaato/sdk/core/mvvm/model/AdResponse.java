// Stand-in for com.smaato.sdk.core.mvvm.model.AdResponse of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.smaato.sdk.core.mvvm.model;

public class AdResponse {
    /**
     * Nothing fills these fields, so every getter gives null or an empty list, unlike the SDK's
     * parsed response.
     */
    private String clickUrl;
    private String imageUrl;
    private Object vastObject;
    private String richMediaContent;
    private final java.util.List<String> clickTrackingUrls = new java.util.ArrayList<>();
    private final java.util.List<String> impressionTrackingUrls = new java.util.ArrayList<>();

    public String getClickUrl() {
        return clickUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Object getVastObject() {
        return vastObject;
    }

    public String getRichMediaContent() {
        return richMediaContent;
    }

    public java.util.List<String> getClickTrackingUrls() {
        return clickTrackingUrls;
    }

    public java.util.List<String> getImpressionTrackingUrls() {
        return impressionTrackingUrls;
    }
}
