// Stand-in for com.smaato.sdk.core.api.ApiAdResponse of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.smaato.sdk.core.api;

public class ApiAdResponse {
    /**
     * The body is always empty and the creative ID always null here, unlike a received SDK
     * response.
     */
    private byte[] body = new byte[0];
    private String creativeId;

    public byte[] getBody() {
        return body;
    }

    public String getCreativeId() {
        return creativeId;
    }
}
