// Stand-in for io.bidmachine.richmedia.RichMediaView of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package io.bidmachine.richmedia;

public class RichMediaView {
}
