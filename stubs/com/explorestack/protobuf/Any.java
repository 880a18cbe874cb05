// Stand-in for com.explorestack.protobuf.Any of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.explorestack.protobuf;

public class Any {
    /**
     * Never set, so null here; protobuf getters do not return null.
     */
    private ByteString value;

    public ByteString getValue() {
        return value;
    }
}
