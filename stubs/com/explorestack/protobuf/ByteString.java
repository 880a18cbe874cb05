// Stand-in for com.explorestack.protobuf.ByteString of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.explorestack.protobuf;

public class ByteString {
    /**
     * Never filled, so toStringUtf8 always gives an empty string, unlike a real ByteString that
     * holds data.
     */
    private byte[] bytes = new byte[0];

    public String toStringUtf8() {
        return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }
}
