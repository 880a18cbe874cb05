// Stand-in for io.bidmachine.nativead.view.MediaView of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package io.bidmachine.nativead.view;

public class MediaView {
}
