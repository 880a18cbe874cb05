package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;

import com.ironsource.adqualitysdk.sdk.ISAdQualityDeviceIdType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ClientState {

    private static int counterA;
    private static int counterB = 1;
    private static int mask = 153;

    private ISAdQualityDeviceIdType deviceIdType;
    private String userId = "";
    private String token;
    private boolean enabled;
    private String sdkVersion;
    private boolean debug;
    private final Map<String, String> headers;
    private boolean initialized;
    private String sessionKey;

    public ClientState() {
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        float minVolume = AudioTrack.getMinVolume();
        this.token = decodeChars(8 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), true,
                234 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), "\ufff4\u0002\u000e\u0003\ufffe\ufffd\u0003",
                6 - Color.alpha(0)).intern();
        this.enabled = true;
        this.sdkVersion = "";
        this.debug = false;
        this.headers = new ConcurrentHashMap<>();
        this.initialized = false;
        this.sessionKey = "";
    }

    public final String getUserId() {
        int zero = 2 % 2;
        int step = counterA;
        int next = step + 91;
        counterB = next % 128;
        int parity = next % 2;
        String currentUserId = userId;
        int after = step + 105;
        counterB = after % 128;
        int afterParity = after % 2;
        return currentUserId;
    }

    public final void setUserId(String userId) {
        int zero = 2 % 2;
        int step = counterA;
        int next = step + 13;
        counterB = next % 128;
        int parity = next % 2;
        this.userId = userId;
        int after = step + 65;
        counterB = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
    }

    public final synchronized String getToken() {
        int zero = 2 % 2;
        int step = counterA;
        int next = step + 103;
        counterB = next % 128;
        int parity = next % 2;
        String currentToken = this.token;
        int after = step + 37;
        counterB = after % 128;
        if (after % 2 == 0) {
            try {
                int crash = 82 / 0;
                return currentToken;
            } catch (Throwable e) {
                throw e;
            }
        }
        return currentToken;
    }

    public final synchronized void setToken(String token) {
        int zero = 2 % 2;
        int step = counterA + 63;
        counterB = step % 128;
        if (step % 2 == 0) {
            this.token = token;
            try {
                int crash = 94 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            this.token = token;
        }
    }

    public final boolean isEnabled() {
        int zero = 2 % 2;
        int step = counterB + 85;
        int next = step % 128;
        counterA = next;
        int parity = step % 2;
        boolean currentEnabled = enabled;
        if (parity != 0) {
            throw null;
        }
        next += 105;
        counterB = next % 128;
        int nextParity = next % 2;
        return currentEnabled;
    }

    public final void setEnabled(boolean enabled) {
        int zero = 2 % 2;
        int step = counterB;
        int next = step + 65;
        counterA = next % 128;
        int parity = next % 2;
        this.enabled = enabled;
        if (parity != 0) {
            throw null;
        }
        step += 105;
        counterA = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    public final String getSdkVersion() {
        int zero = 2 % 2;
        int step = counterA + 41;
        int next = counterB = step % 128;
        int parity = step % 2;
        String currentVersion = sdkVersion;
        int after = next + 43;
        counterA = after % 128;
        if (after % 2 != 0) {
            int crash = 51 / 0;
        }
        return currentVersion;
    }

    public final void setSdkVersion(String sdkVersion) {
        int zero = 2 % 2;
        int step = counterB + 75;
        int next = counterA = step % 128;
        int parity = step % 2;
        this.sdkVersion = sdkVersion;
        int after = next + 77;
        counterB = after % 128;
        if (after % 2 == 0) {
            ((ClientState) null).baseHashCode();
            throw null;
        }
    }

    public final boolean isDebug() {
        int zero = 2 % 2;
        int step = counterB + 63;
        int next = step % 128;
        counterA = next;
        int parity = step % 2;
        boolean currentDebug = debug;
        if (parity != 0) {
            throw null;
        }
        next += 103;
        counterB = next % 128;
        if (next % 2 == 0) {
            ((ClientState) null).baseHashCode();
            throw null;
        }
        return currentDebug;
    }

    public final void setDebug(boolean debug) {
        int zero = 2 % 2;
        int step = counterA + 73;
        counterB = step % 128;
        int parity = step % 2;
        this.debug = debug;
        if (parity == 0) {
            ((ClientState) null).baseHashCode();
            throw null;
        }
    }

    public final ISAdQualityDeviceIdType getDeviceIdType() {
        int zero = 2 % 2;
        int step = counterB + 97;
        int next = counterA = step % 128;
        int parity = step % 2;
        ISAdQualityDeviceIdType type = deviceIdType;
        int after = next + 99;
        counterB = after % 128;
        if (after % 2 == 0) {
            ((ClientState) null).baseHashCode();
            throw null;
        }
        return type;
    }

    public final void setDeviceIdType(ISAdQualityDeviceIdType type) {
        int zero = 2 % 2;
        int step = counterB + 51;
        int next = counterA = step % 128;
        int parity = step % 2;
        deviceIdType = type;
        int after = next + 1;
        counterB = after % 128;
        int afterParity = after % 2;
    }

    public final Map<String, String> getHeaders() {
        int zero = 2 % 2;
        int step = counterB + 53;
        int next = counterA = step % 128;
        int parity = step % 2;
        Map<String, String> map = headers;
        int after = next + 41;
        counterB = after % 128;
        int afterParity = after % 2;
        return map;
    }

    public final void setHeaders(Map<String, String> map) {
        int zero = 2 % 2;
        headers.clear();
        if (map != null) {
            int step = counterA + 55;
            counterB = step % 128;
            int parity = step % 2;
            headers.putAll(map);
            int after = counterA + 21;
            counterB = after % 128;
            int afterParity = after % 2;
        }
    }

    // A null value removes the header; a null key is ignored.
    public final void putHeader(String key, String value) {
        int zero = 2 % 2;
        int step = counterB;
        int next = step + 15;
        counterA = next % 128;
        int parity = next % 2;
        if (key == null) {
            step += 63;
            counterA = step % 128;
            if (step % 2 != 0) {
                int crash = 19 / 0;
            }
            return;
        }
        Map<String, String> map = headers;
        if (value == null) {
            map.remove(key);
            return;
        }
        map.put(key, value);
    }

    public final boolean isInitialized() {
        int zero = 2 % 2;
        int step = counterA + 73;
        int next = step % 128;
        counterB = next;
        int parity = step % 2;
        boolean currentInitialized = initialized;
        if (parity == 0) {
            int crash = 21 / 0;
        }
        next += 103;
        counterA = next % 128;
        int nextParity = next % 2;
        return currentInitialized;
    }

    public final void markInitialized() {
        int zero = 2 % 2;
        int step = counterA;
        int next = step + 59;
        counterB = next % 128;
        int parity = next % 2;
        initialized = true;
        int after = step + 39;
        counterB = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
    }

    public final String getSessionKey() {
        int zero = 2 % 2;
        int step = counterB + 31;
        int next = counterA = step % 128;
        int parity = step % 2;
        String currentKey = sessionKey;
        int after = next + 49;
        counterB = after % 128;
        int afterParity = after % 2;
        return currentKey;
    }

    public final void setSessionKey(String sessionKey) {
        int zero = 2 % 2;
        int step = counterA + 101;
        int next = counterB = step % 128;
        int parity = step % 2;
        this.sessionKey = sessionKey;
        int after = next + 73;
        counterA = after % 128;
        int afterParity = after % 2;
    }

    // Shifts each char, then optionally rotates and reverses the result.
    private static String decodeChars(int length, boolean reverse, int delta, String source, int shift) {
        char[] chars = source != null ? source.toCharArray() : null;
        String result;
        synchronized (DecodeState2.lock) {
            char[] decoded = new char[length];
            DecodeState2.index = 0;
            while (DecodeState2.index < length) {
                DecodeState2.current = chars[DecodeState2.index];
                decoded[DecodeState2.index] = (char) (DecodeState2.current + delta);
                decoded[DecodeState2.index] -= mask;
                DecodeState2.index++;
            }
            if (shift > 0) {
                DecodeState2.shift = shift;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, decoded, length - DecodeState2.shift, DecodeState2.shift);
                System.arraycopy(copy, DecodeState2.shift, decoded, 0, length - DecodeState2.shift);
            }
            if (reverse) {
                char[] reversed = new char[length];
                DecodeState2.index = 0;
                while (DecodeState2.index < length) {
                    reversed[DecodeState2.index] = decoded[length - DecodeState2.index - 1];
                    DecodeState2.index++;
                }
                decoded = reversed;
            }
            result = new String(decoded);
        }
        return result;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
