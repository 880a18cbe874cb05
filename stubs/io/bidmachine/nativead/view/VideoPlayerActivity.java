// Stand-in for io.bidmachine.nativead.view.VideoPlayerActivity of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package io.bidmachine.nativead.view;

public class VideoPlayerActivity {
}
