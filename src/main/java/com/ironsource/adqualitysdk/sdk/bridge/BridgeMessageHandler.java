/*
 * Holds one action record for a script caller and exposes it through a single invoke entry point.
 * The caller passes a method name and an argument list; invoke picks a branch by the name's hash
 * code, confirms the full name against a decoded string, and then calls one private accessor.
 * There are two separate stores: plain fields (name, session, url, content, tags) filled by the
 * setters, and a JSONObject filled by the write methods and read back by the read methods.
 * buildPayload merges both stores into one JSON object. Unknown names are reported through a
 * CallTask, and exceptions are logged and answered with null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instance state changes only through invoke's branches. The static fields below feed the two
 * string decoders, which all instances share.
 */
public class BridgeMessageHandler extends AbstractNode implements Invocable {
    /**
     * decodeBytes and decodeChars choose which input decodeTable reads: bytes first, then chars,
     * and otherwise the int array.
     */
    private static boolean decodeChars = true;
    /**
     * Subtracted from every character that decodeTable looks up in charTable.
     */
    private static int tableOffset = 198;
    private static boolean decodeBytes = true;
    private static char[] charTable = {};
    /**
     * The four key constants are mixed into every round of decodeBlocks.
     */
    private static char key0 = '\u3399';
    private static char key3 = '\u549c';
    private static char key1 = '\u1856';
    private static char key2 = '\ub756';

    /**
     * Second store, separate from the fields below. Only the write methods fill it, and
     * buildPayload serializes it whole.
     */
    private final JSONObject data = new JSONObject();
    /**
     * Kept in insertion order, with no duplicates or empty strings, by addTag. getTags hands out
     * this list itself, so a caller that changes it changes the record.
     */
    private final List<String> tags = new ArrayList<String>();

    private String content;
    private String name;
    /**
     * Needed together with name for either of them to appear in the payload.
     */
    private SessionState session;
    private String url;

    private String getName() {
        return name;
    }

    private void setName(final String name) {
        this.name = name;
    }

    private SessionState getSession() {
        return session;
    }

    private void setSession(final SessionState session) {
        this.session = session;
    }

    private String getUrl() {
        return url;
    }

    private void setUrl(final String url) {
        this.url = url;
    }

    private String getContent() {
        return content;
    }

    private void setContent(final String content) {
        this.content = content;
    }

    private List<String> getTags() {
        return tags;
    }

    /**
     * Skips null strings, empty strings and strings already present. contains is a linear scan.
     * For example, adding "a", "", "a", "b" leaves [a, b].
     */
    private void addTag(final String str) {
        if (!TextUtils.isEmpty(str) && !tags.contains(str)) {
            tags.add(str);
        }
    }

    /**
     * Passes each element through addTag, so duplicates inside the list, or against existing tags,
     * are dropped. A null list throws in the loop, and invoke's catch logs it.
     */
    private void addTags(final List<String> strings) {
        for (final String str : strings) {
            addTag(str);
        }
    }

    /**
     * Reads from the JSON store, not the name field. A key that was never written yields
     * optString's default rather than null.
     */
    private String readName() {
        return data.optString(JsonKeys.NAME);
    }

    /**
     * A JSONException from put is swallowed, so the previous value stays.
     */
    private void writeName(final String name) {
        try {
            data.put(JsonKeys.NAME, name);
        } catch (final JSONException e) {
            // value left unchanged
        }
    }

    private String readUrl() {
        return data.optString(JsonKeys.URL);
    }

    private void writeUrl(final String url) {
        try {
            data.put(JsonKeys.URL, url);
        } catch (final JSONException e) {
            // value left unchanged
        }
    }

    /**
     * Declared as Object, but the value is always optString's String.
     */
    private Object readContent() {
        return data.optString(JsonKeys.CONTENT);
    }

    private void writeContent(final String content) {
        try {
            data.put(JsonKeys.CONTENT, content);
        } catch (final JSONException e) {
            // value left unchanged
        }
    }

    /**
     * Reads the single string stored by writeTags; it has no link to the tags list.
     */
    private String readTags() {
        return data.optString(JsonKeys.TAGS);
    }

    private void writeTags(final String tags) {
        try {
            data.put(JsonKeys.TAGS, tags);
        } catch (final JSONException e) {
            // value left unchanged
        }
    }

    private JSONObject getData() {
        return data;
    }

    /**
     * True when name, url or content is non-empty or the list holds at least one tag. Session and
     * the JSON store are not checked. The result is boxed to Boolean by the Object return type.
     */
    private Object hasContent() {
        return !TextUtils.isEmpty(name) || !TextUtils.isEmpty(url)
                || !TextUtils.isEmpty(content)
                || tags.size() > 0;
    }

    /**
     * Builds a fresh object on each call and leaves the fields unchanged, so repeated calls give
     * equal payloads.
     */
    private JSONObject buildPayload() {
        final JSONObject action = new JSONObject();
        try {
            // Name and session are written together or not at all. With name set but session null,
            // neither key appears.
            if (name != null && session != null) {
                action.putOpt(JsonKeys.NAME, name);
                action.putOpt(JsonKeys.SESSION, session.getValue());
            }
            // putOpt ignores null values, so an unset url or content leaves its key out.
            action.putOpt(JsonKeys.URL, url);
            action.putOpt(JsonKeys.CONTENT, content);
            if (tags.size() > 0) {
                // The tags go in as a JSONArray that keeps the list order.
                action.putOpt(JsonKeys.TAGS, new JSONArray(tags));
            }
            // The JSON store is nested as its string form, not as an object, and only when it
            // holds at least one key.
            if (data.length() > 0) {
                action.putOpt(JsonKeys.DATA, data.toString());
            }
        } catch (final JSONException e) {
            // payload returned as built so far
        }
        return action;
    }

    /**
     * Each matching branch returns at once. Only a name whose hash matches no case, or whose hash
     * matches but whose text differs, falls past the switch. Setter branches return null, so null
     * alone does not mean the call failed.
     */
    @Override
    public final Object invoke(final ScriptContext callContext, final String methodName, final List<Object> arguments, final BridgeCallback callback, final RequestContext callback2) {
        try {
            // Switching on hashCode narrows the name to one candidate; the equals check then rules
            // out a different name with the same hash.
            switch (methodName.hashCode()) {
                case -2118395364:
                    if (methodName.equals(decodeTable(null, 127 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), null, "").intern())) {
                        return getName();
                    }
                    break;
                case -1836320845:
                    if (methodName.equals(decodeBlocks("", 12 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern())) {
                        // The first argument goes through addTag, so an empty or repeated value is
                        // ignored.
                        addTag(getArgument(arguments, 0, String.class));
                        return null;
                    }
                    break;
                case -1700761801:
                    if (methodName.equals(decodeTable(null, 126 - TextUtils.indexOf("", '0'), null, "").intern())) {
                        return getUrl();
                    }
                    break;
                case -1409157227:
                    if (methodName.equals(decodeTable(null, (ViewConfiguration.getJumpTapTimeout() >> 16) + 127, null, "").intern())) {
                        return getTags();
                    }
                    break;
                case -1296571754:
                    if (methodName.equals(decodeTable(null, 126 - android.os.Process.getGidForName(""), null, "").intern())) {
                        // Writes to the JSON store, not to the content field that the getter
                        // branch returns.
                        writeContent(getArgument(arguments, 0, String.class));
                        return null;
                    }
                    break;
                case -1247838300:
                    if (methodName.equals(decodeBlocks("", 23 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                        return getData();
                    }
                    break;
                case -1207642840:
                    if (methodName.equals(decodeTable(null, 127 - (KeyEvent.getMaxKeyCode() >> 16), null, "").intern())) {
                        setName(getArgument(arguments, 0, String.class));
                        return null;
                    }
                    break;
                case -1091371232:
                    if (methodName.equals(decodeTable(null, (KeyEvent.getMaxKeyCode() >> 16) + 127, null, "").intern())) {
                        // Raw List: any element that is not a String fails its cast in addTags's
                        // loop and ends up in the catch below.
                        addTags(getArgument(arguments, 0, List.class));
                        return null;
                    }
                    break;
                case -869156349:
                    if (methodName.equals(decodeTable(null, (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 127, null, "").intern())) {
                        return buildPayload();
                    }
                    break;
                case -772930430:
                    if (methodName.equals(decodeTable(null, 127 - (KeyEvent.getMaxKeyCode() >> 16), null, "").intern())) {
                        // The session arrives as an Integer and is converted through
                        // SessionState.fromValue. A null Integer would throw on intValue, and the
                        // catch would log it.
                        setSession(SessionState.fromValue(getArgument(arguments, 0, Integer.class).intValue()));
                        return null;
                    }
                    break;
                case -407028174:
                    if (methodName.equals(decodeBlocks("", ExpandableListView.getPackedPositionType(0L) + 16).intern())) {
                        return readUrl();
                    }
                    break;
                case -356418934: {
                    final long uptimeMillis = SystemClock.uptimeMillis();
                    if (methodName.equals(decodeBlocks("", (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 16).intern())) {
                        return readContent();
                    }
                    break;
                }
                case -140869031:
                    if (methodName.equals(decodeTable(null, AndroidCharacter.getMirror('0') + 79, null, "").intern())) {
                        return readTags();
                    }
                    break;
                case 205499235:
                    if (methodName.equals(decodeTable(null, Drawable.resolveOpacity(0, 0) + 127, null, "").intern())) {
                        writeName(getArgument(arguments, 0, String.class));
                        return null;
                    }
                    break;
                case 236043435:
                    if (methodName.equals(decodeTable(null, 126 - android.os.Process.getGidForName(""), null, "").intern())) {
                        setUrl(getArgument(arguments, 0, String.class));
                        return null;
                    }
                    break;
                case 770797430:
                    if (methodName.equals(decodeTable(null, 127 - TextUtils.getTrimmedLength(""), null, "").intern())) {
                        // Returns the session's getValue() rather than the SessionState itself,
                        // which is the same value buildPayload stores.
                        if (getSession() != null) {
                            return getSession().getValue();
                        }
                        return null;
                    }
                    break;
                case 779164621:
                    if (methodName.equals(decodeTable(null, 127 - (ViewConfiguration.getWindowTouchSlop() >> 8), null, "").intern())) {
                        writeTags(getArgument(arguments, 0, String.class));
                        return null;
                    }
                    break;
                case 1308044955:
                    if (methodName.equals(decodeBlocks("", TextUtils.indexOf("", '0', 0) + 12).intern())) {
                        setContent(getArgument(arguments, 0, String.class));
                        return null;
                    }
                    break;
                case 1396624783:
                    if (methodName.equals(decodeTable(null, Color.green(0) + 127, null, "").intern())) {
                        return getContent();
                    }
                    break;
                case 1924460979:
                    if (methodName.equals(decodeTable(null, 127 - View.MeasureSpec.getSize(0), null, "").intern())) {
                        return hasContent();
                    }
                    break;
                case 1964255575:
                    if (methodName.equals(decodeTable(null, TextUtils.indexOf("", '0', 0, 0) + 128, null, "").intern())) {
                        return readName();
                    }
                    break;
                case 2056496294:
                    if (methodName.equals(decodeTable(null, KeyEvent.keyCodeFromString("") + 127, null, "").intern())) {
                        writeUrl(getArgument(arguments, 0, String.class));
                        return null;
                    }
                    break;
                default:
                    break;
            }
            // no handler matched the requested method
            new CallTask(callContext, callback2, decodeBlocks("", -16777202 - Color.rgb(0, 0, 0)).intern(), methodName).report(callContext.getTag());
            // Null here matches the setter branches, so a caller cannot tell an unknown name from
            // a successful setter call by the return value.
            return null;
        } catch (Exception e) {
            // Any exception from argument lookup, casts or decoding is logged with the method name
            // between two decoded strings, then swallowed. The method then falls through to return
            // null.
            Logger.e(callContext.getTag(), decodeTable(null, (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127, null, "").intern() + methodName + decodeTable(null, TextUtils.indexOf("", '0', 0) + 128, null, "").intern(), e);
        }
        return null;
    }

    // Decodes a string through reversed lookups in the character table.
    private static String decodeTable(String chars, int shift, int[] codes, String bytesSource) {
        try {
            byte[] bytes = bytesSource != null ? bytesSource.getBytes("") : null;
            char[] input = chars != null ? chars.toCharArray() : null;
            String result;
            // The lock guards the CharTableState counters, which every decode call shares. Without
            // it, two threads would overwrite each other's length and index mid-loop.
            synchronized (CharTableState.lock) {
                char[] table = charTable;
                int offset = tableOffset;
                if (decodeBytes) {
                    char[] output = new char[CharTableState.length = bytes.length];
                    CharTableState.index = 0;
                    while (CharTableState.index < CharTableState.length) {
                        // Output is built back to front: output position i reads input position
                        // length-1-i. That value plus shift selects the table slot, and
                        // tableOffset is subtracted. For a three-element input, output[0] comes
                        // from input[2] and output[2] from input[0].
                        output[CharTableState.index] = (char) (table[bytes[CharTableState.length - 1 - CharTableState.index] + shift] - offset);
                        CharTableState.index++;
                    }
                    return new String(output);
                }
                if (decodeChars) {
                    char[] output = new char[CharTableState.length = input.length];
                    CharTableState.index = 0;
                    while (CharTableState.index < CharTableState.length) {
                        // Unlike the byte path, the char path and the int path subtract shift
                        // instead of adding it.
                        output[CharTableState.index] = (char) (table[input[CharTableState.length - 1 - CharTableState.index] - shift] - offset);
                        CharTableState.index++;
                    }
                    return new String(output);
                }
                char[] output = new char[CharTableState.length = codes.length];
                CharTableState.index = 0;
                while (CharTableState.index < CharTableState.length) {
                    output[CharTableState.index] = (char) (table[codes[CharTableState.length - 1 - CharTableState.index] - shift] - offset);
                    CharTableState.index++;
                }
                result = new String(output);
            }
            return result;
        } catch (Throwable thrown) {
            // Checked exceptions, such as one from getBytes, leave through sneakyThrow without
            // being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string stored as enciphered two-character blocks.
    private static String decodeBlocks(String chars, int length) {
        char[] input = chars != null ? chars.toCharArray() : null;
        String result;
        // A separate lock from decodeTable's, because this method keeps its counter in BlockState.
        synchronized (BlockState.lock) {
            char[] output = new char[input.length];
            BlockState.index = 0;
            char[] block = new char[2];
            // Input is read in pairs, so the loop expects an even number of characters.
            while (BlockState.index < input.length) {
                block[0] = input[BlockState.index];
                block[1] = input[BlockState.index + 1];
                // Each pair runs 16 rounds. The sum starts at a fixed value and drops by a fixed
                // step each round. Within a round, the second half is recovered first, and that
                // result is then used to recover the first half.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char high = block[1];
                    char low = block[0];
                    // Subtracts a mix of the other half, its shifts left by 4 and right by 5, the
                    // running sum and two keys. The char cast keeps each half within 16 bits.
                    char decodedHigh = (char) (high - (low + sum ^ (low << 4) + key0 ^ (low >>> 5) + key1));
                    block[1] = decodedHigh;
                    int mixed = decodedHigh + sum ^ (decodedHigh << 4) + key2;
                    block[0] = (char) (low - ((decodedHigh >>> 5) + key3 ^ mixed));
                    sum -= 40503;
                }
                output[BlockState.index] = block[0];
                output[BlockState.index + 1] = block[1];
                BlockState.index += 2;
            }
            // length trims the result to the real text and drops any trailing padding. It must not
            // exceed the input length, or the String constructor throws.
            result = new String(output, 0, length);
        }
        return result;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked because of erasure, so the throwable is rethrown unchanged.
        // The RuntimeException return type lets callers write throw sneakyThrow(...) so the
        // compiler sees the path end.
        throw (T) thrown;
    }
}
