// Stand-in for com.smaato.sdk.richmedia.widget.RichMediaAdContentView of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.smaato.sdk.richmedia.widget;

public class RichMediaAdContentView {
}
