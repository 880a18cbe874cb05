/*
 * Relays method calls made on a proxy into the bridge. The proxy, cast to JsResult2, is added to
 * the call's arguments through ViewBinder.buildArgs. The bridge from the CallContext is then
 * invoked under a name built from the stored prefix, a decoded separator and the called method's
 * name. When sync is set, the argument list is first wrapped as the only element of an outer list.
 * Exceptions from building or invoking are caught and logged together with the method name and
 * prefix.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class MethodCallListener implements ProxyFactory.MethodListener {

    @Override
    public final void onMethodCalled(Object proxy, Method method, Object[] args) {
        int zero = 2 % 2;
        int tick = callCounter + 35;
        callDepth = tick % 128;
        Exception failure;
        // The labeled block funnels every caught exception into failure and the single log call
        // after it; the successful path returns before the log.
        report: {
            if (tick % 2 != 0) {
                // A null method skips the bridge call entirely.
                if (method != null) {
                    try {
                        String methodCall = prefix + decrypt("", 1 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern() + method.getName();
                        JsResult2 result2 = (JsResult2) proxy;
                        // A null args array is replaced by an empty list, so buildArgs always
                        // receives a list.
                        List list = ViewBinder.buildArgs(args != null ? Arrays.asList(args) : new ArrayList<>(), new Object[]{result2});

                        List resultList = new ArrayList<>();
                        // With sync, a built list L reaches the bridge as [L] rather than as L.
                        if (sync) {
                            resultList.add(list);
                            list = resultList;
                        }
                        context.getBridge().invoke(methodCall, list);
                    } catch (Exception ex) {
                        failure = ex;
                        break report;
                    }
                }
                int tock = callDepth + 53;
                callCounter = tock % 128;
                if (tock % 2 != 0) {
                    int fault = 19 / 0;
                }
                return;
            }
            try {
                ((MethodCallListener) null).superHashCode();
                throw null;
            } catch (Exception ex) {
                failure = ex;
            }
        }
        // The message interleaves three decoded fragments with the method name and the prefix.
        BridgeLogger.log(context.getLogName(), decrypt("", 15 - ExpandableListView.getPackedPositionType(0L)).intern() + method.getName() + decrypt("", 10 - TextUtils.lastIndexOf("", '0', 0, 0)).intern() + prefix + decrypt("", 9 - TextUtils.getTrimmedLength("")).intern(), failure);
    }

    /**
     * prefix starts every bridge method name this listener invokes.
     */
    MethodCallListener(ViewBinder viewBinder, String prefix, boolean sync, CallContext callContext) {
        this.viewBinder = viewBinder;
        this.prefix = prefix;
        this.sync = sync;
        this.context = callContext;
    }

    private ViewBinder viewBinder;

    private String prefix;
    private boolean sync;
    private CallContext context;

    // Decodes an obfuscated string in two-char blocks, 16 rounds each
    private static String decrypt(String encoded, int length) {
        // Input is consumed in two-char blocks, so it must have an even length; the length
        // parameter then trims the decoded text. Each block runs 16 rounds: the right half is
        // rewound using the left, then the left using the new right. The round sum starts at 58224
        // and drops by 40503 each round, for example 58224 then 17721. The char casts keep every
        // half at 16 bits.
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String result;
        synchronized (BlockDecodeState.lock) {
            char[] decoded = new char[chars.length];
            BlockDecodeState.position = 0;
            char[] block = new char[2];
            while (BlockDecodeState.position < chars.length) {
                block[0] = chars[BlockDecodeState.position];
                block[1] = chars[BlockDecodeState.position + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char right = block[1];
                    char left = block[0];
                    char newRight = (char) (right - (left + sum ^ (left << 4) + keyB ^ (left >>> 5) + keyA));
                    block[1] = newRight;
                    int mixed = newRight + sum ^ (newRight << 4) + keyD;
                    block[0] = (char) (left - ((newRight >>> 5) + keyC ^ mixed));
                    sum -= 40503;
                }
                decoded[BlockDecodeState.position] = block[0];
                decoded[BlockDecodeState.position + 1] = block[1];
                BlockDecodeState.position += 2;
            }
            result = new String(decoded, 0, length);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }

    /**
     * The four key chars are mixed into every round of decrypt, so changing any one of them
     * changes every decoded result.
     */
    private static char keyB = '\ubaa2';
    private static char keyD = '\u7cf1';
    private static char keyA = '\ub866';
    private static int callDepth = 1;
    private static char keyC = '\u93bc';
    private static int callCounter = 0;

}
