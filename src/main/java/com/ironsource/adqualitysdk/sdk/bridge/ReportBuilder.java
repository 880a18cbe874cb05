/*
 * Builds an ad report object around one string value. It adds two boolean markers, one when
 * requested and one when the client is initialized, and stores the string under a decoded key. It
 * then merges the manager's base info and optional info into the same object. A JSONException from
 * the puts is logged, and the merges still run, so a report object is always returned. All key
 * names and log texts come from decodeString, which reads static tables under a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportBuilder {
    public static JSONObject buildReport(String e, AdQualityManager adQualityManager, boolean deafaultAdValues, ClientState state) {
        JSONObject adReport = new JSONObject();
        try {
            // deafaultAdValues controls only this first marker.
            if (deafaultAdValues) {
                adReport.put(decodeString((short) (68 - TextUtils.indexOf("", '0', 0, 0)),
                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 847216956,
                        TextUtils.getOffsetBefore("", 0) - 44, -1365682922 - TextUtils.lastIndexOf("", '0', 0),
                        (byte) (ViewConfiguration.getLongPressTimeout() >> 16)).intern(), true);
            }
            // The second marker depends only on state.isInitialized(), whatever the caller's flag.
            if (state.isInitialized()) {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                short position = (short) (-96 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                int key = View.MeasureSpec.getSize(0) + 847216951;
                int length = -44 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                int tableIndex = TextUtils.lastIndexOf("", '0', 0) - 1365682918;
                float pointLength = PointF.length(0.0F, 0.0F);
                adReport.put(decodeString(position, key, length, tableIndex,
                        (byte) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)).intern(), true);
            }
            // Put on every call, after the markers; a null e removes the key instead of storing
            // it.
            adReport.put(decodeString((short) (KeyEvent.keyCodeFromString("") - 105),
                    View.combineMeasuredStates(0, 0) + 847216966,
                    (ViewConfiguration.getJumpTapTimeout() >> 16) - 44, View.getDefaultSize(0, 0) - 1365682914,
                    (byte) (-16777216 - Color.rgb(0, 0, 0))).intern(), e);
        } catch (JSONException e2) {
            short tagPosition = (short) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 117);
            float pointLength = PointF.length(0.0F, 0.0F);
            long uptimeMillis = SystemClock.uptimeMillis();
            String tag = decodeString(tagPosition, (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 847216919,
                    -43 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                    TextUtils.getCapsMode("", 0, 0) - 1365682910, (byte) (ViewConfiguration.getEdgeSlop() >> 16))
                    .intern();
            short messagePosition = (short) (98 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
            int messageKey = 847216923 - TextUtils.getOffsetBefore("", 0);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            Logger.error(tag,
                    decodeString(messagePosition, messageKey, -43 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                    -1365682884 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                    (byte) TextUtils.indexOf("", "", 0, 0)).intern(), e2);
        }
        // Outside the try, so manager info is merged even after a failed put; base info goes in
        // before optional info.
        JsonUtils.mergeJson(adReport, adQualityManager.getBaseInfo());
        JsonUtils.mergeJson(adReport, adQualityManager.getOptionalInfo());
        return adReport;
    }

    /**
     * keyA is added to the key argument to give the first decoded char.
     */
    private static int keyA = -847216854;
    private static byte[] byteTable = {};
    private static short[] shortTable;
    /**
     * keyB is added to position3 to turn it into a real table index.
     */
    private static int keyB = 1365682921;
    /**
     * Evaluates to 43, and is added to the length argument and to any length read from a table.
     */
    private static int keyC = (byte) 1 * (byte) 43;

    /**
     * Produces length chars. The first is key + keyA. Each later char is the previous char plus
     * (table entry + position) xored with position4. Entries are read backwards from keyB +
     * position3 + length - 2 + indexOffset, from byteTable when it is non-null and from shortTable
     * otherwise.
     */
    private static String decodeString(short position, int key, int position2, int position3, byte position4) {
        String result;
        synchronized (DecodeState5.lock) {
            StringBuilder str = new StringBuilder();
            // resolve the length; -1 means it is stored in the table
            int length = position2 + keyC;
            // A length argument of -44 gives -44 + 43 = -1, which means the length is read from
            // the table at keyB + position3. indexOffset 1 then places the chars in the entries
            // just after that slot. With indexOffset 0, length 3 and base b, the reads are b + 1
            // and then b.
            final int indexOffset = length == -1 ? 1 : 0;
            if (indexOffset != 0) {
                if (byteTable != null)
                length = (byte) (byteTable[keyB + position3] + keyC);
                else
                length = (short) (shortTable[keyB + position3] + keyC);
            }
            // decode
            if (length > 0) {
                // initialize static fields
                DecodeState5.pos = position3 + length - 2 + keyB + indexOffset;
                DecodeState5.key = position4;
                DecodeState5.current = (char)(key + keyA);
                // The first char comes from the arguments alone, not from the table.
                str.append(DecodeState5.current);
                DecodeState5.previous = DecodeState5.current;
                // perform main decoding
                for (DecodeState5.count = 1; DecodeState5.count < length; DecodeState5.count++) {
                    if (byteTable != null)
                        DecodeState5.current = (char)(DecodeState5.previous + ((byte)(byteTable[DecodeState5.pos--] + position) ^ DecodeState5.key));
                    else
                        DecodeState5.current = (char)(DecodeState5.previous + ((short)(shortTable[DecodeState5.pos--] + position) ^ DecodeState5.key));

                    str.append(DecodeState5.current);

                    DecodeState5.previous = DecodeState5.current;
                }
            }
            result = str.toString();
        }
        return result;
    }
}
