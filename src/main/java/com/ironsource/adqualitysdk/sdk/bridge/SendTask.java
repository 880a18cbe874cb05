/*
 * Builds a report and sends it through the config provider of the manager reached via
 * outer.parent.parent.parent, then flushes that provider if stopAfter is set there. A URL goes
 * into the report only when that object's includeUrl is true. If its url is null, a decoded
 * default is used instead. The task's own includeUrl flag is passed to ReportBuilder separately.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;

final class SendTask extends Task {
    private ConfigSender outer;
    /**
     * Passed to buildReport unchanged. Whether a URL is resolved at all depends on the outer
     * object's includeUrl, not on this flag.
     */
    private boolean includeUrl;
    private static long key = -1851680677857323716L;
    // counters that only steer which equivalent branch runs
    private static int callIndex = 1;
    private static int callIndexAlt = 0;

    @Override
    public void execute() {
        int next = callIndex + 69;
        callIndexAlt = next % 128;
        ConfigProvider provider = ConfigManager.getConfigProvider(outer.parent.parent.parent.manager);
        // For any key repeat delay under 65536 ms the shift yields 0, giving key 27073.
        String event = decodeString("", 27073 + ((ViewConfiguration.getKeyRepeatDelay() >> 16))).intern();
        String url;
        if (outer.parent.parent.parent.includeUrl) {
            if (outer.parent.parent.parent.url != null) {
                url = outer.parent.parent.parent.url;
                callIndex = (callIndexAlt + 59) % 128;
            } else {
                // getCapsMode with no requested modes returns 0, so the key is 41863.
                url = decodeString("", 41863 - TextUtils.getCapsMode("", 0, 0)).intern();
            }
        } else {
            url = null;
        }
        AdQualityManager adQualityManager = ConfigManager.getAdQualityManager(outer.parent.parent.parent.manager);
        new DeviceProbe(ConfigManager.getDeviceProbe(outer.parent.parent.parent.manager));
        ConfigManager.getDeviceProbe(outer.parent.parent.parent.manager);
        provider.send(event, ReportBuilder.buildReport(url, adQualityManager, includeUrl,
                ConfigManager.getReportOptions(outer.parent.parent.parent.manager)));
        // Without stopAfter the task ends right after sending, so flush runs only when it is set.
        if (!outer.parent.parent.parent.stopAfter) return;
        next = callIndex + 29;
        callIndexAlt = next % 128;
        ConfigManager.getConfigProvider(outer.parent.parent.parent.manager).flush();
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
    }

    SendTask(ConfigSender outer, boolean includeUrl) {
        this.outer = outer;
        this.includeUrl = includeUrl;
    }

    // XORs each char with a position-dependent key
    private static String decodeString(String str, int int0) {
        char[] chars;
        chars = str != null ? str.toCharArray() : null;
        synchronized (XorDecodeState.lock) {
            XorDecodeState.key = int0;
            int len = chars.length;
            char[] decoded = new char[len];
            XorDecodeState.index = 0;
            while (XorDecodeState.index < len) {
                // Each char is XORed with its index times the key argument and with the low 16
                // bits of the static key.
                decoded[XorDecodeState.index] = (char) (chars[XorDecodeState.index] ^ XorDecodeState.index * XorDecodeState.key ^ key);
                XorDecodeState.index++;
            }
            return new String(decoded);
        }
    }
}
