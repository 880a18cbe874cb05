/*
 * Handles two listener events, a missing network and a config load timeout, by calling
 * ConfigManager.notifyInitError on the manager of the ConfigLoader it was built with. Each event
 * has its own ISAdQualityInitError code and a message from decodeString. Each handler updates the
 * static counters and uses their parity to pick the key it passes.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.AndroidCharacter;
import android.view.Gravity;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

final class ErrorCallback implements Callbacks.Listener {
    private ConfigLoader outer;
    /**
     * Only its low 16 bits affect the result, because the long XOR result is cast back to char.
     */
    private static long key = 2721872533005641755L;
    // counters that only steer which equivalent branch runs
    private static int callIndex = 1;
    private static int callIndexAlt = 0;

    @Override
    public void onNoNetwork() {
        // With callIndexAlt at its initial 0 this gives 95, which is odd, so the else branch runs.
        callIndex = (callIndexAlt + 95) % 128;
        if (((callIndexAlt + 95) % 128 % 2 == 0)) {
            // getMirror(' ') returns 32, and an int shift by 32 shifts by 0, so the key is 44819.
            ConfigManager.notifyInitError(outer.manager, ISAdQualityInitError.NO_NETWORK_CONNECTION, decodeString("", (44819 >>> AndroidCharacter.getMirror(' '))).intern());
        } else {
            ConfigManager.notifyInitError(outer.manager, ISAdQualityInitError.NO_NETWORK_CONNECTION, decodeString("", AndroidCharacter.getMirror('0') + 44819).intern());
        }
        callIndex = (callIndexAlt + 67) % 128;
    }

    ErrorCallback(ConfigLoader outer) {
        this.outer = outer;
    }

    @Override
    public void onConfigTimeout() {
        callIndexAlt = (callIndex + 81) % 128;
        if (((callIndex + 81) % 128 % 2 != 0)) {
            // getAbsoluteGravity returns gravity 1 and gravity 0 unchanged, so both branches pass
            // key 52883.
            ConfigManager.notifyInitError(outer.manager, ISAdQualityInitError.CONFIG_LOAD_TIMEOUT, decodeString("", 52883 / Gravity.getAbsoluteGravity(1, 1)).intern());
        } else {
            ConfigManager.notifyInitError(outer.manager, ISAdQualityInitError.CONFIG_LOAD_TIMEOUT, decodeString("", 52883 - Gravity.getAbsoluteGravity(0, 0)).intern());
        }
    }

    // XORs each char with a position-dependent key
    private static String decodeString(String str, int int0) {
        char[] chars;
        chars = str != null ? str.toCharArray() : null;
        // Key and index are shared static fields, so the lock stops another decode from
        // overwriting them mid-loop.
        synchronized (XorDecodeState.lock) {
            XorDecodeState.key = int0;
            int len = chars.length;
            char[] decoded = new char[len];
            XorDecodeState.index = 0;
            while (XorDecodeState.index < len) {
                // Multiplication binds before XOR, so char n becomes input ^ (n * key argument) ^
                // class key. At n = 0 only the class key applies.
                decoded[XorDecodeState.index] = (char) (chars[XorDecodeState.index] ^ XorDecodeState.index * XorDecodeState.key ^ key);
                XorDecodeState.index++;
            }
            return new String(decoded);
        }
    }
}
