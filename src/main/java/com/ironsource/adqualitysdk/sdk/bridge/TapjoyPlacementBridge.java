/*
 * Exposes a fixed set of Tapjoy getters and one setter to a BridgeBase caller by string key, and
 * resolves string keys to Tapjoy class objects. buildHandlers maps each key to a Handler that
 * takes its arguments by position from a List, casts them, and calls a package-level access
 * method, which delegates to a private read or write method that makes the Tapjoy call. findClass
 * answers class lookups by comparing the requested string with keys built at call time by
 * decodeChars or decodeWithKeys. Both decoders keep their loop position in shared static state and
 * run under a lock, and every access, read and write method updates the static guard counters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJAdUnit;
import com.tapjoy.TJAdUnitActivity;
import com.tapjoy.TJAdUnitJSBridge;
import com.tapjoy.TJAwardCurrencyListener;
import com.tapjoy.TJContentActivity;
import com.tapjoy.TJCurrency;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementData;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.TJSplitWebView;
import com.tapjoy.TJVideoListener;
import com.tapjoy.TJWebView;
import com.tapjoy.Tapjoy;
import com.tapjoy.mraid.view.ActionHandler;
import com.tapjoy.mraid.view.Browser;
import com.tapjoy.mraid.view.MraidView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Its only instance state is the bridge name passed to BridgeBase; the Tapjoy calls are static,
 * and instances supply the handler map and the class lookup through BridgeBase overrides.
 */
public final class TapjoyPlacementBridge extends BridgeBase {

    /**
     * Shared counter that the access and read methods advance by fixed odd steps and then reduce
     * modulo 128, so it stays between 0 and 127; it starts at 1 while guardB starts at 0.
     */
    private static int guardA = 1;
    private static int guardB;
    /**
     * The four key chars are copied into locals at the start of each decodeChars call; keyA, keyB,
     * keyC and keyD act as the second, first, fourth and third words in its rounds.
     */
    private static char keyB = '\u76ef';
    private static char keyA = '\udbd8';
    private static char keyD = '\ue5a0';
    private static char keyC = '\uf34e';
    /**
     * Pool of encoded chars that decodeWithKeys slices by offset and length; decoding copies the
     * slice and never writes back to this array.
     */
    private static char[] encodedData = {};

    /**
     * Returns the placement's name through readName; the placement must be non-null because
     * readName calls a method on it.
     */
    static String accessName(final TJPlacement tjPlacement) {
        int i = 2 % 2;
        int next = guardA + 93;
        guardB = next % 128;
        if (next % 2 != 0) {
            readName(tjPlacement);
            ((TapjoyPlacementBridge) null).superHashCode();
            throw null;
        }
        return readName(tjPlacement);
    }

    /**
     * Returns the HTTP response text stored on the placement data, read through readHttpResponse,
     * and advances both guard counters.
     */
    static String accessHttpResponse(final TJPlacementData tjPlacementData) {
        int i = 2 % 2;
        int next = guardB + 51;
        guardA = next % 128;
        int parity = next % 2;
        String str = readHttpResponse(tjPlacementData);
        int after = guardB + 57;
        guardA = after % 128;
        if (after % 2 == 0) {
            ((TapjoyPlacementBridge) null).superHashCode();
            throw null;
        }
        return str;
    }

    /**
     * Returns the TJPlacementListener currently held by the placement, read through readListener.
     */
    static TJPlacementListener accessListener(final TJPlacement tjPlacement) {
        int i = 2 % 2;
        int next = guardA + 85;
        guardB = next % 128;
        int parity = next % 2;
        TJPlacementListener tjPlacementListener = readListener(tjPlacement);
        if (parity != 0) {
            int spare = 72 / 0;
        }
        int after = guardB + 83;
        guardA = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return tjPlacementListener;
    }

    /**
     * Returns the URL stored on the placement data by way of readUrl.
     */
    static String accessUrl(final TJPlacementData tjPlacementData) {
        int i = 2 % 2;
        int next = guardB + 79;
        guardA = next % 128;
        if (next % 2 == 0) {
            readUrl(tjPlacementData);
            throw null;
        }
        return readUrl(tjPlacementData);
    }

    /**
     * Returns the last URL the split web view reports, read through readLastUrl.
     */
    static String accessLastUrl(final TJSplitWebView tjSplitWebView) {
        int i = 2 % 2;
        int next = guardA + 81;
        guardB = next % 128;
        if (next % 2 != 0) {
            readLastUrl(tjSplitWebView);
            throw null;
        }
        String str = readLastUrl(tjSplitWebView);
        int after = guardB + 49;
        guardA = after % 128;
        int parity = after % 2;
        return str;
    }

    /**
     * Reads the placement name from a TJPlacementData, unlike accessName, which asks the
     * TJPlacement itself.
     */
    static String accessPlacementName(final TJPlacementData tjPlacementData) {
        int i = 2 % 2;
        int next = guardB + 19;
        guardA = next % 128;
        int parity = next % 2;
        String str = readPlacementName(tjPlacementData);
        int after = guardA + 113;
        guardB = after % 128;
        int parity2 = after % 2;
        return str;
    }

    /**
     * Returns the placement's video listener through readVideoListener; it pairs with
     * accessSetVideoListener below.
     */
    static TJPlacementVideoListener accessVideoListener(final TJPlacement tjPlacement) {
        int i = 2 % 2;
        int next = guardA + 11;
        guardB = next % 128;
        int parity = next % 2;
        TJPlacementVideoListener tjPlacementVideoListener = readVideoListener(tjPlacement);
        int after = guardB + 77;
        guardA = after % 128;
        int parity2 = after % 2;
        return tjPlacementVideoListener;
    }

    /**
     * Installs a video listener on the placement through writeVideoListener and returns nothing.
     */
    static void accessSetVideoListener(final TJPlacement tjPlacement, final TJPlacementVideoListener tjPlacementVideoListener) {
        int i = 2 % 2;
        int next = guardA + 69;
        guardB = next % 128;
        int parity = next % 2;
        writeVideoListener(tjPlacement, tjPlacementVideoListener);
        int after = guardA + 97;
        guardB = after % 128;
        int parity2 = after % 2;
    }

    /**
     * The name is passed unchanged to BridgeBase, which owns it.
     */
    public TapjoyPlacementBridge(final String bridgeName) {
        super(bridgeName);
    }

    // Maps encoded lookup keys to the Tapjoy classes they stand for.
    @Override
    final Class findClass(final String str) {
        int i = 2 % 2;
        // Switching on hashCode narrows the key to one candidate, and the equals check then
        // confirms it, so another string with a colliding hash still reaches return null.
        switch (str.hashCode()) {
            case -1983375197:
                // The comparison key is rebuilt on every lookup rather than cached, so each call
                // pays for a decode under the decoder's lock.
                if (str.equals(decodeWithKeys("", new int[] {}, true).intern())) {
                    int next = guardA + 105;
                    guardB = next % 128;
                    if (next % 2 != 0) {
                        return MraidView.class;
                    }
                    return TJActionRequest.class;
                }
                return null;
            case -1687314074:
                if (str.equals(decodeWithKeys("", new int[] {}, false).intern())) {
                    return Browser.class;
                }
                return null;
            case -1640254126:
                if (str.equals(decodeWithKeys("", new int[] {}, true).intern())) {
                    return TJContentActivity.class;
                }
                return null;
            case -1628534628:
                // Color.blue(0) is 0, so this key keeps the first 9 decrypted chars.
                if (str.equals(decodeChars("", Color.blue(0) + 9).intern())) {
                    return MraidView.class;
                }
                return null;
            case -1429063965:
                if (str.equals(decodeWithKeys("", new int[] {}, false).intern())) {
                    Class<TJPlacementListener> class14 = TJPlacementListener.class;
                    int next = guardB + 99;
                    guardA = next % 128;
                    if (next % 2 == 0) {
                        int spare = 74 / 0;
                    }
                    return class14;
                }
                return null;
            case -1414965228:
                if (str.equals(decodeChars("", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 13).intern())) {
                    return ActionHandler.class;
                }
                return null;
            case -1147119309:
                if (str.equals(decodeWithKeys("", new int[] {}, true).intern())) {
                    return TJWebView.class;
                }
                return null;
            case -872754855:
                if (str.equals(decodeWithKeys("", new int[] {}, false).intern())) {
                    return TJPlacementData.class;
                }
                return null;
            case -721136035:
                if (str.equals(decodeWithKeys("", new int[] {}, true).intern())) {
                    int next = guardB + 1;
                    guardA = next % 128;
                    int parity = next % 2;
                    return TJAdUnit.class;
                }
                return null;
            case -668579974:
                if (str.equals(decodeChars("", 31 - View.resolveSizeAndState(0, 0, 0)).intern())) {
                    return MraidView.class;
                }
                return null;
            case -593336436: {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // The uptime is folded to its sign, -1, 0 or 1, so the kept length is 21, 22 or
                // 23.
                if (str.equals(decodeChars("", (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 22).intern())) {
                    return TJAwardCurrencyListener.class;
                }
                return null;
            }
            case -217417742:
                if (str.equals(decodeChars("", 34 - TextUtils.lastIndexOf("", '0', 0, 0)).intern())) {
                    return ActionHandler.class;
                }
                return null;
            case 178410181: {
                float complexToFloat = TypedValue.complexToFloat(0);
                // TypedValue.complexToFloat(0) yields 0.0, so the sign term is 0 and 25 chars are
                // kept.
                if (str.equals(decodeChars("", 25 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern())) {
                    return TJSplitWebView.class;
                }
                return null;
            }
            case 206635148:
                if (str.equals(decodeChars("", View.resolveSize(0, 0) + 16).intern())) {
                    // A match here breaks out of the switch to the shared TJAdUnitActivity return
                    // at the end, as does the match for hash 741045788.
                    break;
                }
                return null;
            case 268330895: {
                long uptimeMillis = SystemClock.uptimeMillis();
                if (str.equals(decodeChars("", 17 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern())) {
                    return TJAdUnitJSBridge.class;
                }
                return null;
            }
            case 327820672:
                if (str.equals(decodeWithKeys("", new int[] {}, true).intern())) {
                    return TJPlacementVideoListener.class;
                }
                return null;
            case 705136807:
                if (str.equals(decodeChars("", 9 - MotionEvent.axisFromString("")).intern())) {
                    return TJCurrency.class;
                }
                return null;
            case 741045788: {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (str.equals(decodeChars("", (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 26).intern())) {
                    break;
                }
                return null;
            }
            case 832039888:
                if (str.equals(decodeChars("", 23 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern())) {
                    return TJAdUnit.TJAdUnitWebViewListener.class;
                }
                return null;
            case 906946425:
                if (str.equals(decodeChars("", 15 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern())) {
                    return TJVideoListener.class;
                }
                return null;
            case 1317517621:
                if (str.equals(decodeChars("", MotionEvent.axisFromString("") + 15).intern())) {
                    return TJSplitWebView.class;
                }
                return null;
            case 1504750787:
                if (str.equals(decodeWithKeys("", new int[] {}, false).intern())) {
                    return TJWebView.class;
                }
                return null;
            case 1519750415:
                if (str.equals(decodeWithKeys("", new int[] {}, true).intern())) {
                    return TJPlacement.class;
                }
                return null;
            case 1815593736:
                // TextUtils.getOffsetBefore on an empty text at offset 0 gives 0, so the key is 7
                // chars long.
                if (str.equals(decodeChars("", TextUtils.getOffsetBefore("", 0) + 7).intern())) {
                    int next = guardB + 71;
                    guardA = next % 128;
                    if (next % 2 == 0) {
                        return null;
                    }
                    return Browser.class;
                }
                return null;
            case 1891461874:
                if (str.equals(decodeChars("", 21 - ExpandableListView.getPackedPositionGroup(0L)).intern())) {
                    int next = guardA + 61;
                    guardB = next % 128;
                    int parity = next % 2;
                    return TJAdUnit.TJAdUnitVideoListener.class;
                }
                return null;
            case 2041573826:
                if (str.equals(decodeWithKeys("", new int[] {}, false).intern())) {
                    int next = guardA + 27;
                    guardB = next % 128;
                    int parity = next % 2;
                    return TJContentActivity.class;
                }
                return null;
            default:
                return null;
        }
        // Reached only through the two break cases; every other case returns inside the switch.
        return TJAdUnitActivity.class;
    }

    /**
     * Reports whatever Tapjoy.getVersion returns, fetched fresh on each call, and advances both
     * guard counters.
     */
    @Override
    public final String getSdkVersion() {
        int i = 2 % 2;
        int next = guardB + 11;
        guardA = next % 128;
        String version;
        if (next % 2 == 0) {
            version = Tapjoy.getVersion();
            int spare = 31 / 0;
        } else {
            version = Tapjoy.getVersion();
        }
        int after = guardA + 5;
        guardB = after % 128;
        if (after % 2 != 0) {
            int spare = 31 / 0;
        }
        return version;
    }

    /**
     * Builds a new map on every call and puts eight handlers into it, one per Tapjoy accessor;
     * each Handler ignores its BridgeCallback and uses only the positional arguments in the list.
     */
    @Override
    final Map<String, Handler> buildHandlers() {
        int i = 2 % 2;
        Map<String, Handler> hashMap = new HashMap<>();
        TapjoyPlacementBridge tapjoyPlacementBridge = this;
        hashMap.put(decodeChars("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 16).intern(), new Handler() {
            @Override
            public final Object handle(final List<Object> list, final BridgeCallback bridgeCallback) {
                // Expects a TJPlacementData at index 0; a different type fails with
                // ClassCastException and an empty list with IndexOutOfBoundsException.
                return accessPlacementName((TJPlacementData) list.get(0));
            }
        });
        hashMap.put(decodeChars("", android.os.Process.getGidForName("") + 7).intern(), new Handler() {
            @Override
            public final Object handle(final List<Object> list, final BridgeCallback bridgeCallback) {
                return accessUrl((TJPlacementData) list.get(0));
            }
        });
        hashMap.put(decodeChars("", 15 - (android.os.Process.myTid() >> 22)).intern(), new Handler() {
            @Override
            public final Object handle(final List<Object> list, final BridgeCallback bridgeCallback) {
                return accessHttpResponse((TJPlacementData) list.get(0));
            }
        });
        hashMap.put(decodeWithKeys("", new int[] {}, true).intern(), new Handler() {
            @Override
            public final Object handle(final List<Object> list, final BridgeCallback bridgeCallback) {
                // Unlike the three handlers above, this one takes the TJPlacement itself at index
                // 0, not its placement data.
                return accessName((TJPlacement) list.get(0));
            }
        });
        hashMap.put(decodeChars("", TextUtils.indexOf("", '0', 0) + 12).intern(), new Handler() {
            @Override
            public final Object handle(final List<Object> list, final BridgeCallback bridgeCallback) {
                return accessListener((TJPlacement) list.get(0));
            }
        });
        hashMap.put(decodeChars("", 16 - Color.blue(0)).intern(), new Handler() {
            @Override
            public final Object handle(final List<Object> list, final BridgeCallback bridgeCallback) {
                return accessVideoListener((TJPlacement) list.get(0));
            }
        });
        // PointF.length(0, 0) is 0, so the sign expression in the next key gives 0 and that key
        // keeps 16 chars.
        float length = PointF.length(0.0F, 0.0F);
        hashMap.put(decodeChars("", 16 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern(), new Handler() {
            @Override
            public final Object handle(final List<Object> list, final BridgeCallback bridgeCallback) {
                // The only two-argument handler, placement first and listener second; it returns
                // null because the setter has no result.
                accessSetVideoListener((TJPlacement) list.get(0), (TJPlacementVideoListener) list.get(1));
                return null;
            }
        });
        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216 as an int, so the kept
        // length works out to 16777226 - 16777216 = 10.
        hashMap.put(decodeChars("", 16777226 + Color.rgb(0, 0, 0)).intern(), new Handler() {
            @Override
            public final Object handle(final List<Object> list, final BridgeCallback bridgeCallback) {
                return accessLastUrl((TJSplitWebView) list.get(0));
            }
        });
        int next = guardB + 65;
        guardA = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return hashMap;
    }

    /**
     * Makes the TJPlacementData.getPlacementName call for accessPlacementName and advances guardA
     * twice.
     */
    private static String readPlacementName(final TJPlacementData tjPlacementData) {
        int i = 2 % 2;
        int next = guardB + 33;
        guardA = next % 128;
        int parity = next % 2;
        String placementName = tjPlacementData.getPlacementName();
        if (parity == 0) {
            int spare = 48 / 0;
        }
        int after = guardB + 97;
        guardA = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return placementName;
    }

    /**
     * Makes the getUrl call on the placement data for accessUrl.
     */
    private static String readUrl(final TJPlacementData tjPlacementData) {
        int i = 2 % 2;
        int next = guardB + 51;
        guardA = next % 128;
        if (next % 2 == 0) {
            tjPlacementData.getUrl();
            throw null;
        }
        String url = tjPlacementData.getUrl();
        int after = guardB + 75;
        guardA = after % 128;
        int parity = after % 2;
        return url;
    }

    /**
     * Makes the getHttpResponse call on the placement data for accessHttpResponse.
     */
    private static String readHttpResponse(final TJPlacementData tjPlacementData) {
        int i = 2 % 2;
        int next = guardA + 5;
        guardB = next % 128;
        int parity = next % 2;
        String status = tjPlacementData.getHttpResponse();
        int after = guardA + 37;
        guardB = after % 128;
        int parity2 = after % 2;
        return status;
    }

    /**
     * Makes the TJPlacement.getName call for accessName.
     */
    private static String readName(final TJPlacement tjPlacement) {
        int i = 2 % 2;
        int next = guardA + 103;
        guardB = next % 128;
        if (next % 2 != 0) {
            tjPlacement.getName();
            ((TapjoyPlacementBridge) null).superHashCode();
            throw null;
        }
        return tjPlacement.getName();
    }

    /**
     * Makes the getListener call on the placement for accessListener and updates both counters.
     */
    private static TJPlacementListener readListener(final TJPlacement tjPlacement) {
        int i = 2 % 2;
        int next = guardB + 49;
        guardA = next % 128;
        if (next % 2 == 0) {
            tjPlacement.getListener();
            throw null;
        }
        TJPlacementListener tjPlacementListener = tjPlacement.getListener();
        int after = guardA + 45;
        guardB = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return tjPlacementListener;
    }

    /**
     * Makes the getVideoListener call on the placement for accessVideoListener.
     */
    private static TJPlacementVideoListener readVideoListener(final TJPlacement tjPlacement) {
        int i = 2 % 2;
        int next = guardB + 11;
        guardA = next % 128;
        if (next % 2 == 0) {
            tjPlacement.getVideoListener();
            throw null;
        }
        TJPlacementVideoListener tjPlacementVideoListener = tjPlacement.getVideoListener();
        int after = guardA + 43;
        guardB = after % 128;
        if (after % 2 != 0) {
            int spare = 62 / 0;
        }
        return tjPlacementVideoListener;
    }

    /**
     * Makes the setVideoListener call on the placement for accessSetVideoListener, passing the
     * listener through unchanged.
     */
    private static void writeVideoListener(final TJPlacement tjPlacement, final TJPlacementVideoListener tjPlacementVideoListener) {
        int i = 2 % 2;
        int next = guardA + 49;
        guardB = next % 128;
        int parity = next % 2;
        tjPlacement.setVideoListener(tjPlacementVideoListener);
        int after = guardB + 9;
        guardA = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
    }

    /**
     * Makes the TJSplitWebView.getLastUrl call for accessLastUrl.
     */
    private static String readLastUrl(final TJSplitWebView tjSplitWebView) {
        int i = 2 % 2;
        int next = guardA + 117;
        guardB = next % 128;
        int parity = next % 2;
        String str = tjSplitWebView.getLastUrl();
        int after = guardB + 107;
        guardA = after % 128;
        int parity2 = after % 2;
        return str;
    }

    // Decrypts character pairs with a 16-round block cipher and keeps the first `length` chars.
    private static String decodeChars(String input, int length) {
        char key0 = keyA;
        char key1 = keyB;
        char key2 = keyC;
        char key3 = keyD;
        char[] dataChars = (input != null) ? input.toCharArray() : null;
        synchronized (CryptoStateO.lock) {
            // The output is as long as the input, and the input must have an even length because
            // each step reads index and index + 1; the length argument must not exceed the input
            // length, or the final substring fails.
            char[] output = new char[dataChars.length];
            // The position lives in the shared static CryptoStateO.index, so it is reset here and
            // the whole decode stays under the lock; without the lock two threads would move each
            // other's position.
            CryptoStateO.index = 0;
            char[] pair = new char[2];
            while (CryptoStateO.index < dataChars.length) {
                pair[0] = dataChars[CryptoStateO.index];
                pair[1] = dataChars[CryptoStateO.index + 1];
                // Every pair starts from this same sum; because each result is cast to char, only
                // the low 16 bits of the sum affect the output.
                int sum = 0xe370;
                for (int i = 0; i < 16; i++) {
                    int p1 = pair[0] << 4;
                    int p2 = pair[0] >>> 5;
                    // The second char is updated first with keyD and keyA, and the first char's
                    // update then reads that new second char with keyB and keyC, so swapping the
                    // two lines changes every output.
                    pair[1] = (char) (pair[1] - (((p1 + key3) ^ (pair[0] + sum)) ^ (p2 + key0)));
                    int p3 = pair[1] << 4;
                    int p4 = pair[1] >>> 5;
                    pair[0] = (char) (pair[0] - (((p3 + key1) ^ (pair[1] + sum)) ^ (p4 + key2)));
                    // The sum drops by 0x9e37 each round, 0x9e370 in total over the 16 rounds.
                    sum -= 0x9e37;
                }
                output[CryptoStateO.index] = pair[0];
                output[CryptoStateO.index + 1] = pair[1];
                CryptoStateO.index += 2;
            }
            // Keeps only the first length decrypted chars and drops the rest of the last pair.
            return new String(output, 0, length);
        }
    }

    /**
     * Rebuilds a string from a slice of encodedData in up to four steps, in this order: a
     * running-difference pass driven by tk's bytes, a left rotation, an optional reversal and a
     * subtraction.
     */
    private static String decodeWithKeys(final String tk, final int[] keys, final boolean bl) {
        try {
            // A null tk skips the byte-driven pass; otherwise tk must supply at least size bytes,
            // one flag per char.
            byte[] flags = (tk != null) ? tk.getBytes("") : null;
            synchronized (CipherState2.lock) {

                // keys holds the slice offset, the slice length, the amount to subtract and the
                // rotation, in that order, so it needs at least four entries.
                int offset = keys[0];
                int size = keys[1];
                int sub = keys[2];
                int rot = keys[3];
                char[] data = encodedData;
                char[] chunk = new char[size];
                // Working on a copy leaves the shared encodedData array untouched.
                System.arraycopy(data, offset, chunk, 0, size);
                if (flags != null) {
                    char[] delta = new char[size];
                    char prev = 0;
                    for (CipherState2.index = 0; CipherState2.index < size; CipherState2.index++) {
                        int base = chunk[CipherState2.index] << 1;
                        // Each output is twice the input char, plus the flag bit when the flag is
                        // 1, minus the previous output; for example, inputs 3 and 5 with flags 1
                        // and 0 give 7, then 10 - 7 = 3.
                        delta[CipherState2.index] = flags[CipherState2.index] == 1 ? (char) (base + 1 - prev) : (char) (base - prev);
                        prev = delta[CipherState2.index];
                    }
                    chunk = delta;
                }
                if (rot > 0) {
                    char[] buff = new char[size];
                    System.arraycopy(chunk, 0, buff, 0, size);
                    // The first rot chars move to the end, and the next two copies read from the
                    // saved buffer so the overlap cannot corrupt the data; with size 5 and rot 2,
                    // abcde becomes cdeab.
                    System.arraycopy(buff, 0, chunk, size - rot, rot);
                    System.arraycopy(buff, rot, chunk, 0, size - rot);
                }
                // When bl is true the chunk is reversed end to start, so abc becomes cba.
                if (bl) {
                    char[] buff = new char[size];
                    CipherState2.index = 0;
                    while (CipherState2.index < size) {
                        buff[CipherState2.index] = chunk[size - CipherState2.index - 1];
                        CipherState2.index++;
                    }
                    chunk = buff;
                }

                // A zero or negative amount leaves the chars as they are.
                if (sub <= 0) return new String(chunk);
                for (CipherState2.index = 0; CipherState2.index < size; ++CipherState2.index) {
                    // This subtracts the same keys[2] value held in sub, with 16-bit wrap, so
                    // subtracting 2 from char 1 gives 0xFFFF.
                    chunk[CipherState2.index] = (char) (chunk[CipherState2.index] - keys[2]);
                }
                return new String(chunk);
            }
        } catch (Throwable t) {
            // Any failure, checked or unchecked, reaches the caller as the original exception
            // object, not a wrapper.
            throw rethrow(t);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause, and the
     * RuntimeException return type lets callers write throw rethrow(t) so the compiler treats the
     * call as ending the method.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Returns the hashCode inherited through BridgeBase, since this class has no override of its
     * own.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
