// Stand-in for io.bidmachine.protobuf.RequestExtension of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package io.bidmachine.protobuf;

public class RequestExtension {
    private String sellerId;

    public String getSellerId() {
        return sellerId;
    }
}
