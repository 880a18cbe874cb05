// Stand-in for the Adjust SDK's attribution callback (see Adjust).
package com.adjust.sdk;

public interface OnAttributionReadListener {
    void onAttributionRead(AdjustAttribution attribution);
}
