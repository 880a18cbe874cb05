/*
 * Maps script command names to getters and setters over a dozen string slots on one instance, plus
 * one command that packs most of those slots into a JSON object. handleCommand switches on the
 * command's hashCode and confirms each match by comparing the command with a name rebuilt at run
 * time by decodeBlocks or decodeChain. Setter commands store the first parameter as a String and
 * return null, and getter commands return the stored field. Any name that matches no case is
 * handed to a CallTask, and an exception raised anywhere is logged and yields null. Every accessor
 * also steps the static counters flowState and flowCheck, and some accessors return only when the
 * new counter value has a given parity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsCommandBridge extends JsBridgeBase implements Invocable {

	// Shared counters behind the parity checks in every accessor.
	private static int flowState;
	/**
	 * Fallback table for decodeChain, read only when byteTable is null; it uses the same indexing
	 * and delta rule as byteTable.
	 */
	private static short[] shortTable;
	/**
	 * Starts at 1 while flowState starts at 0, so the first parity sums differ by one. For
	 * example, getStatus first computes 1 + 29 = 30, which is even.
	 */
	private static int flowCheck = 1;
	// Round keys for decodeBlocks.
	private static int[] cipherKey = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	/**
	 * Added to the caller's offset to index byteTable. The large offsets passed by handleCommand
	 * cancel against it to give small table positions.
	 */
	private static int tableOffset = -1816622011;
	/**
	 * Added to decodeChain's length argument to get the char count. A length of -55 yields 15
	 * chars.
	 */
	private static int lengthBias = 70;
	/**
	 * Added to decodeChain's firstChar argument to give the first output char before the delta
	 * chain starts.
	 */
	private static int charBase = 1673015664;
	/**
	 * Deltas read backwards by decodeChain. Each entry plus the salt, xored with the key, is added
	 * to the previous char to get the next one.
	 */
	private static byte[] byteTable = {27, -27, 35, -51, 15, -2, 27, -37, 7, -2, 8, -15, 3, 12, 30, -49, 15, -14, -11, -9, 37,
			-26, 7, -2, 8, -15, 3, 12, 30, -49, 15, -14, 27, -41, 13, -14, 10, -11, 2, 13, -17, 18, 35, -51, 15, -14,
			27, -41, 13, -14, 10, -11, 2, 13, -17, 18, 35, -51, 15, -2, 27, -28, -17, 13, -11, 19, -4, -13, 47, -49, 15,
			-14, 27, -39, -5, 6, -3, 43, -45, 15, -2, 27, -43, 1, 14, -16, 4, 12, 19, -34, 15, -2, 27, -39, -3, 47, -48,
			15, -2, 2, -6, -9, 34, -20, -5, 39, -50, 15, -2, 22, -11, 9, -13, 0, -3, 50, -33, -5, 39, -50, 15, -14, 22,
			-11, 9, -13, 0, -3, 50, -33, -5, 39, -50, 15, -2, -1, -4, 41, -37, -5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0};

	/**
	 * Twelve string slots that start null. Each slot is written only by its setter command, and
	 * buildJson reads nine of them.
	 */
	private String message;
	private String params;
	private String callbackId;
	private String requestData;
	private String referrer;
	private String sessionKey;
	private String tag;
	private String eventName;
	private String title;
	private String version;
	private String domain;
	private String status;

	/**
	 * Returns a getter's value, the buildJson object, or null for setter commands, unknown names
	 * and caught exceptions. The first element of parameters is converted by argument to a String
	 * before any setter sees it.
	 */
	@Override
	public final Object handleCommand(ScriptContext context, String command,
	 List<Object> parameters, BridgeCallback callback, RequestContext rp) {
    	try {
    		// The hash only narrows the choice. The equals check on the decoded name rejects a
    		// different command with a colliding hash, which then breaks out to the CallTask path
    		// below.
    		switch (command.hashCode()) {

    			case -2118395364: {
    				short salt = (short) (ViewConfiguration.getDoubleTapTimeout() >> 16);
    				int firstChar = TextUtils.lastIndexOf("", '0') - 1673015560;
    				int length = -56 - TextUtils.lastIndexOf("", '0');
    				float scrollFriction = ViewConfiguration.getScrollFriction();
    				long elapsedRealtime = SystemClock.elapsedRealtime();
    				// The name is rebuilt on every call. The -1/0/1 sign terms built from platform
    				// values become part of the decodeChain arguments, so they feed straight into
    				// the name that is compared.
    				if (command.equals(decodeChain(salt, firstChar, length,
    						1816622058 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
    						(byte) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1))).intern())) {
    					return getTitle();
    				}
    				break;
    			}

    			case -2061646392:
    				if (command.equals(decodeBlocks(new int[]{1897012220, 2366024, 1584169955, -1390634320, 415097990,
    						911165895}, TextUtils.indexOf("", "") + 12).intern())) {
    					setTag(argument(parameters, 0, String.class));
    					return null;
    				}
    				break;

    			case -1670022962: {
    				int[] data = {2131571043, 1299939079, -554541693, 532373755, 1162999734, -1833292951};
    				long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
    				if (command.equals(decodeBlocks(data,
    						(currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 10).intern())) {
    					// Counter update only; it has no effect on what the case returns.
    					int next = flowState + 73;
    					flowCheck = next % 128;
    					setMessage(argument(parameters, 0, String.class));
    					return null;
    				}
    				break;
    			}

    			case -1616003519: {
    				int[] data = {770769781, 1531184771, 1432783978, -31179796, -590413027, -6666738, -1942299180,
    						1060303234};
    				long uptimeMillis = SystemClock.uptimeMillis();
    				if (command.equals(decodeBlocks(data,
    						(uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 12).intern())) {
    					return getDomain();
    				}
    				break;
    			}

    			case -1585083924: {
    				short salt = (short) (TextUtils.lastIndexOf("", '0', 0) + 1);
    				long elapsedRealtime = SystemClock.elapsedRealtime();
    				int firstChar = -1673015548 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
    				int length = Drawable.resolveOpacity(0, 0) - 55;
    				long laterElapsedRealtime = SystemClock.elapsedRealtime();
    				if (command.equals(decodeChain(salt, firstChar, length,
    						(laterElapsedRealtime < 0L ? -1 : laterElapsedRealtime == 0L ? 0 : 1) + 1816622028,
    						(byte) View.MeasureSpec.getSize(0)).intern())) {
    					setEventName(argument(parameters, 0, String.class));
    					return null;
    				}
    				break;
    			}

    			case -1581443134:
    				if (command.equals(decodeChain((short) (ImageFormat.getBitsPerPixel(0) + 1),
    						-1673015561 - (ViewConfiguration.getWindowTouchSlop() >> 8),
    						TextUtils.getTrimmedLength("") - 59,
    						1816622109 - android.os.Process.getGidForName(""),
    						(byte) View.resolveSize(0, 0)).intern())) {
    					// The message is returned only when next is odd. When next is even the
    					// case breaks and the command continues as if its name were unknown.
    					int next = flowState + 43;
    					flowCheck = next % 128;
    					if (next % 2 != 0) {
    						return getMessage();
    					}
    				}
    				break;

    			case -1448564938:
    				if (command.equals(decodeBlocks(new int[]{-75189927, -98253142, -1732973131, 1629474674,
    						1561161695, -1917061126, -259255989, 593567351},
    						16 - ExpandableListView.getPackedPositionGroup(0L)).intern())) {
    					// This case returns the session key only when flowCheck + 19 is even.
    					// Otherwise control reaches the CallTask path.
    					int next = flowCheck + 19;
    					flowState = next % 128;
    					if (next % 2 == 0) {
    						return getSessionKey();
    					}
    				}
    				break;

    			case -1295434132: {
    				short salt = (short) (KeyEvent.getMaxKeyCode() >> 16);
    				int firstChar = -1673015549 - (KeyEvent.getMaxKeyCode() >> 16);
    				long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
    				int length = -55 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
    				int offset = 1816622119 - TextUtils.indexOf("", '0', 0);
    				long uptimeMillis = SystemClock.uptimeMillis();
    				if (command.equals(decodeChain(salt, firstChar, length, offset,
    						(byte) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1)).intern())) {
    					setParams(argument(parameters, 0, String.class));
    					return null;
    				}
    				break;
    			}

    			case -1207642840: {
    				short salt = (short) (ViewConfiguration.getTouchSlop() >> 8);
    				int firstChar = -1673015550 - (byte) KeyEvent.getModifierMetaStateMask();
    				int length = -55 - Gravity.getAbsoluteGravity(0, 0);
    				int offset = View.resolveSizeAndState(0, 0, 0) + 1816622043;
    				float minVolume = AudioTrack.getMinVolume();
    				if (command.equals(decodeChain(salt, firstChar, length, offset,
    						(byte) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern())) {
    					setTitle(argument(parameters, 0, String.class));
    					return null;
    				}
    				break;
    			}

    			case -1027873480:
    				if (command.equals(decodeBlocks(new int[]{-575897355, -9654823, -1321551140, -110436809,
    						1427830922, -69875221}, 10 - (ViewConfiguration.getTapTimeout() >> 16)).intern())) {
    					setCallbackId(argument(parameters, 0, String.class));
    					return null;
    				}
    				break;

    			case -869156349:
    				if (command.equals(decodeChain((short) Color.red(0),
    						-1673015549 - TextUtils.lastIndexOf("", '0', 0),
    						(ViewConfiguration.getEdgeSlop() >> 16) - 64,
    						(ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1816622146,
    						(byte) KeyEvent.keyCodeFromString("")).intern())) {
    					int next = flowState + 17;
    					flowCheck = next % 128;
    					return buildJson();
    				}
    				break;

    			case -841872307: {
    				short salt = (short) (ViewConfiguration.getScrollDefaultDelay() >> 16);
    				long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
    				int firstChar = -1673015548 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
    				int length = TextUtils.lastIndexOf("", '0', 0) - 56;
    				float minVolume = AudioTrack.getMinVolume();
    				float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
    				if (command.equals(decodeChain(salt, firstChar, length,
    						(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1816622017,
    						(byte) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern())) {
    					int next = flowCheck + 113;
    					flowState = next % 128;
    					setDomain(argument(parameters, 0, String.class));
    					return null;
    				}
    				break;
    			}

    			case -587837303:
    				if (command.equals(decodeBlocks(new int[]{1814213851, 112834102, -1458302293, 922186193,
    						752375481, -1621103874, 1454756669, -1774816300}, KeyEvent.getDeadChar(0, 0) + 16).intern())) {
    					setRequestData(argument(parameters, 0, String.class));
    					return null;
    				}
    				break;

    			case -75693804: {
    				short salt = (short) TextUtils.indexOf("", "");
    				float complexToFloat = TypedValue.complexToFloat(0);
    				int firstChar = -1673015561 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
    				int length = (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 63;
    				float maxVolume = AudioTrack.getMaxVolume();
    				if (command.equals(decodeChain(salt, firstChar, length,
    						(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1816622010,
    						(byte) (-1 - TextUtils.indexOf("", '0', 0))).intern())) {
    					return getStatus();
    				}
    				break;
    			}

    			case 476302072: {
    				short salt = (short) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
    				int firstChar = -1673015561 - Gravity.getAbsoluteGravity(0, 0);
    				float pointLength = PointF.length(0.0F, 0.0F);
    				if (command.equals(decodeChain(salt, firstChar,
    						(pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) - 56,
    						(android.os.Process.myTid() >> 22) + 1816622133,
    						(byte) (KeyEvent.getMaxKeyCode() >> 16)).intern())) {
    					return getParams();
    				}
    				break;
    			}

    			case 684328276:
    				if (command.equals(decodeChain((short) View.resolveSizeAndState(0, 0, 0),
    						(ViewConfiguration.getPressedStateDuration() >> 16) - 1673015561,
    						(ViewConfiguration.getScrollBarSize() >> 8) - 58,
    						1816622092 - Color.blue(0),
    						(byte) ExpandableListView.getPackedPositionType(0L)).intern())) {
    					return getTag();
    				}
    				break;

    			case 1014959530: {
    				int[] data = {1814213851, 112834102, -1732973131, 1629474674, 1561161695, -1917061126, -259255989,
    						593567351};
    				float maxVolume = AudioTrack.getMaxVolume();
    				if (command.equals(decodeBlocks(data,
    						(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 15).intern())) {
    					setSessionKey(argument(parameters, 0, String.class));
    					return null;
    				}
    				break;
    			}

    			case 1076166944:
    				if (command.equals(decodeBlocks(new int[]{770769781, 1531184771, -1966013702, -1988427912,
    						1612842792, -1979440681, -1942299180, 1060303234},
    						TextUtils.getOffsetBefore("", 0) + 13).intern())) {
    					return getVersion();
    				}
    				break;

    			case 1243605525: {
    				int[] data = {-75189927, -98253142, -1458302293, 922186193, 752375481, -1621103874, 1454756669,
    						-1774816300};
    				float complexToFloat = TypedValue.complexToFloat(0);
    				if (command.equals(decodeBlocks(data,
    						16 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern())) {
    					return getRequestData();
    				}
    				break;
    			}

    			case 1330288580: {
    				short salt = (short) ExpandableListView.getPackedPositionGroup(0L);
    				int firstChar = -1673015561 - TextUtils.getOffsetAfter("", 0);
    				long uptimeMillis = SystemClock.uptimeMillis();
    				int length = -59 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
    				int offset = TextUtils.lastIndexOf("", '0', 0) + 1816622084;
    				long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
    				if (command.equals(decodeChain(salt, firstChar, length, offset,
    						(byte) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern())) {
    					return getCallbackId();
    				}
    				break;
    			}

    			case 1390601082:
    				if (command.equals(decodeBlocks(new int[]{1814213851, 112834102, 1640377187, 954655002},
    						8 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern())) {
    					setReferrer(argument(parameters, 0, String.class));
    					return null;
    				}
    				break;

    			case 1799130848:
    				if (command.equals(decodeBlocks(new int[]{770769781, 1531184771, 1432783978, -31179796,
    						1361586148, -906142251, -1562279495, 864717395},
    						15 - TextUtils.indexOf("", "", 0, 0)).intern())) {
    					// Both branches return the event name. The odd branch goes through
    					// getEventName, which steps the counters again, while the even branch
    					// reads the field directly.
    					int next = flowState + 81;
    					flowCheck = next % 128;
    					if (next % 2 != 0) {
    						return getEventName();
    					}
    					return eventName;
    				}
    				break;

    			case 1850298156: {
    				short salt = (short) (-1 - TextUtils.indexOf("", '0'));
    				float minVolume = AudioTrack.getMinVolume();
    				float pointLength = PointF.length(0.0F, 0.0F);
    				if (command.equals(decodeChain(salt,
    						(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 1673015549,
    						(pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) - 57,
    						1816622070 - TextUtils.lastIndexOf("", '0', 0, 0),
    						(byte) View.resolveSizeAndState(0, 0, 0)).intern())) {
    					int next = flowState + 89;
    					flowCheck = next % 128;
    					setVersion(argument(parameters, 0, String.class));
    					return null;
    				}
    				break;
    			}

    			case 1951713542: {
    				short salt = (short) (-1 - TextUtils.indexOf("", '0', 0, 0));
    				int firstChar = -1673015562 - TextUtils.indexOf("", '0', 0);
    				float minVolume = AudioTrack.getMinVolume();
    				if (command.equals(decodeChain(salt, firstChar,
    						-62 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
    						(ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1816622103,
    						(byte) ExpandableListView.getPackedPositionGroup(0L)).intern())) {
    					return getReferrer();
    				}
    				break;
    			}

    			case 1984415776:
    				if (command.equals(decodeBlocks(new int[]{-134036562, 1574469236, -1834373422, 740513166},
    						7 - View.combineMeasuredStates(0, 0)).intern())) {
    					// Both writes use the same snapshot of flowState, so the second write
    					// wins. For example, flowState 0 leaves flowCheck at 105.
    					int state = flowState;
    					int next = state + 99;
    					flowCheck = next % 128;
    					int after = state + 105;
    					flowCheck = after % 128;
    					setStatus(argument(parameters, 0, String.class));
    					return null;
    				}
    				break;

    			default:
    				break;
    		}

    		// Unknown commands are passed on as a call task.
    		new CallTask(context, rp,
    				decodeBlocks(new int[]{-711315354, -942743327, 1023043021, -1427900267, -705584380, -952471743},
    				View.getDefaultSize(0, 0) + 11).intern(), command).execute(context.getContext());
    		// This point is also reached when a hash matches but the decoded name differs, or when
    		// a parity check fails. handleCommand returns null whatever the task produces.
    		return null;

    	} catch (Exception e) {
    		// The log text is a decoded prefix, then the command, then a decoded suffix, and the
    		// exception is passed along with it. The prefix array yields 52 chars, of which 49 are
    		// kept when makeMeasureSpec(0, 0) returns 0.
    		ErrorLogger.log(context.getContext(),
    				decodeBlocks(new int[]{-1045916619, -526956322, -1642652786, -470643292, 2082724454, 1033714883,
    				1254536807, 1095156042, -1754378404, -195834100, 923438616, 820509125, 752375481, -1621103874,
    				1454756669, -1774816300, -1191621364, 205338279, 1023043021, -1427900267, -1620266877, -670126102,
    				1407737511, 1728306136, 313546851, 1388310548}, 49 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern()
    				+ command
    				+ decodeBlocks(new int[]{313546851, 1388310548},
    				(ViewConfiguration.getPressedStateDuration() >> 16) + 1).intern(), e);
    		return null;
    	}
	}

	// Decodes strings stored as pairs of ints with a 16-round block cipher.
	private static String decodeBlocks(int[] S, int n) {
		// BlockCipher's index, left and right are static registers shared by every caller. The
		// whole decode therefore runs under BlockCipher.LOCK so that two threads can't interleave
		// blocks.
		Object lock = BlockCipher.LOCK;
		synchronized(lock) {
			final char[] buffer = new char[4];
			// Each int yields two chars, so S.length ints give twice as many chars, and n of them
			// are returned from the start. S must have an even length, and n must not exceed 2 ×
			// S.length, or an index exception is raised.
			final char[] result = new char[S.length << 1];
			// A clone is used so that whatever expandKey does to the array never reaches
			// cipherKey. Each call therefore starts from the same key schedule.
			int[] roundKeys = cipherKey.clone();
			BlockCipher.index = 0;
			while(BlockCipher.index < S.length) {
				// Each pair of ints is one block, split into four 16-bit chars.
				buffer[0] = (char) (S[BlockCipher.index] >> 16);
				buffer[1] = (char) S[BlockCipher.index];
				buffer[2] = (char) (S[BlockCipher.index + 1] >> 16);
				buffer[3] = (char) S[BlockCipher.index + 1];
				// Joining the unsigned chars restores the original int. For example, -1 splits
				// into 0xFFFF and 0xFFFF, which rejoin as 0xFFFFFFFF, or -1.
				BlockCipher.left = (buffer[0] << 16) + buffer[1];
				BlockCipher.right = (buffer[2] << 16) + buffer[3];
				BlockCipher.expandKey(roundKeys);
				// Sixteen Feistel rounds. Each round xors the left half with a round key, mixes it
				// into the right half through roundFunction, and then swaps the halves.
				for(int i=0; i < 16; i++) {
					BlockCipher.left = BlockCipher.left ^ roundKeys[i];
					BlockCipher.right = BlockCipher.roundFunction(BlockCipher.left) ^ BlockCipher.right;
					int tmp = BlockCipher.left;
					BlockCipher.left = BlockCipher.right;
					BlockCipher.right = tmp;
				}
				// The three xors swap left and right without a temporary, undoing the swap made by
				// the last round.
				BlockCipher.left ^= BlockCipher.right;
				BlockCipher.right ^= BlockCipher.left;
				BlockCipher.left ^= BlockCipher.right;
				// Keys 16 and 17 are applied after the rounds, so the key array must hold at least
				// 18 entries.
				BlockCipher.right = BlockCipher.right ^ roundKeys[16];
				BlockCipher.left = BlockCipher.left ^ roundKeys[17];
				int ts = BlockCipher.left;
				int ss = BlockCipher.right;
				buffer[0] = (char) (BlockCipher.left >>> 16);
				buffer[1] = (char) BlockCipher.left;
				buffer[2] = (char) (BlockCipher.right >>> 16);
				buffer[3] = (char) BlockCipher.right;
				// expandKey is called on the same array before and after every block, so the
				// schedule it leaves carries into the next block of this call only.
				BlockCipher.expandKey(roundKeys);
				result[BlockCipher.index << 1] = buffer[0];
				result[(BlockCipher.index << 1) + 1] = buffer[1];
				result[(BlockCipher.index << 1) + 2] = buffer[2];
				result[(BlockCipher.index << 1) + 3] = buffer[3];
				// The index moves by two ints per block and writes four chars at twice the index.
				// Block k therefore fills chars 4k to 4k + 3.
				BlockCipher.index += 2;
			}
			// Only the first n chars are kept, which trims the padding of the last block.
			return new String(result, 0, n);
		}
	
	}

	// Decodes a string whose chars are stored as xor-keyed deltas in the byte table, read backwards.
	private static String decodeChain(short salt, int firstChar, int length, int offset, byte xorKey) {
		// The position, key, current char, previous char and counter live in static DecodeState5
		// fields, so the lock serializes every decodeChain call.
		Object string = DecodeState5.lock;
		synchronized(string) {
			StringBuilder builder = new StringBuilder();
			int bias = lengthBias;
			// With a length of -56 and lengthBias 70, count is 14. The value -1 is special: it
			// means the count is stored in the table itself.
			int count = length + bias;
			int marker;
			if (count == -1) {
				marker = 1;
			} else {
				marker = 0;
			}
			// When marker is set, the count is read from the table entry at tableOffset + offset
			// plus the bias. The +1 that marker later adds to the start position keeps that count
			// entry from being read as a delta.
			if (marker != 0) {
				byte[] bytes = byteTable;
				if (bytes != null) {
					count = (byte) (bytes[tableOffset + offset] + bias);
				} else {
					count = (short) (shortTable[tableOffset + offset] + bias);
				}
			}
			// A count of zero or less returns the empty string without touching the table.
			if (count > 0) {
				// Reading starts at the far end and walks down. For example, with tableOffset +
				// offset = 46 and count 15, the deltas are taken from index 59 down to 46,
				// fourteen entries for the fourteen chars after the first.
				DecodeState5.position = offset + count - 2 + tableOffset + marker;
				DecodeState5.key = xorKey;
				// The first char comes from the arguments alone; only the later chars depend on
				// the table.
				DecodeState5.current = (char) (firstChar + charBase);
				builder.append(DecodeState5.current);
				DecodeState5.previous = DecodeState5.current;
				DecodeState5.counter = 1;
				while (DecodeState5.counter < count) {
					byte[] bytes = byteTable;
					if (bytes != null) {
						byte value = bytes[DecodeState5.position--];
						// Each char is the previous char plus the salted, xored delta. The salt is
						// added before the xor, and the sum is narrowed to byte before the xor is
						// applied.
						DecodeState5.current = (char) (DecodeState5.previous + ((byte) (value + salt) ^ DecodeState5.key));
					} else {
						short value = shortTable[DecodeState5.position--];
						DecodeState5.current = (char) (DecodeState5.previous + ((short) (value + salt) ^ DecodeState5.key));
					}
					builder.append(DecodeState5.current);
					DecodeState5.previous = DecodeState5.current;
					DecodeState5.counter++;
				}
			}
			// The count includes the first char, so the result has exactly count chars.
			return builder.toString();
		}
	
	}

	/**
	 * Stores the status before testing parity, so the field is updated whichever way the check
	 * goes. flowState 0 gives next 123, which is odd, so the method returns normally.
	 */
	private void setStatus(String str) {
	int next = flowState + 123;
	flowCheck = next % 128;
	this.status = str;
	if (next % 2 == 0) {
		int trap = 65 / 0;
	}
	}

	/**
	 * Returns the status only when flowCheck + 29 is even. The initial flowCheck of 1 gives 30, so
	 * the first read returns the value.
	 */
	private String getStatus() {
	int next = flowCheck + 29;
	flowState = next % 128;
	String value = status;
	if (next % 2 != 0) {
		throw null;
	}
	return value;
	}

	/**
	 * The second parity test starts from the flowState just stored. A flowCheck of 1 gives 78,
	 * then 91, which is odd, so the method returns normally.
	 */
	private void setTitle(String str) {
	int next = flowCheck + 77;
	int state = flowState = next % 128;
	this.title = str;
	int after = state + 13;
	flowCheck = after % 128;
	if (after % 2 == 0) {
		((JsCommandBridge) null).superHashCode();
		throw null;
	}
	}

	/**
	 * Returns the title only when flowCheck + 43 is even. Afterwards, flowState is set to
	 * flowCheck + 31 mod 128, taken from the same snapshot.
	 */
	private String getTitle() {
	int check = flowCheck;
	int next = check + 43;
	flowState = next % 128;
	String value = title;
	if (next % 2 != 0) {
		((JsCommandBridge) null).superHashCode();
		throw null;
	}
	check += 31;
	flowState = check % 128;
	return value;
	}

	/**
	 * Both counter writes start from one flowState snapshot; the domain is stored before the
	 * second sum is tested for parity.
	 */
	private void setDomain(String str) {
	int state = flowState;
	int next = state + 13;
	flowCheck = next % 128;
	this.domain = str;
	int after = state + 91;
	flowCheck = after % 128;
	if (after % 2 == 0) {
		throw null;
	}
	}

	/**
	 * Returns the domain only when flowCheck + 37 is even.
	 */
	private String getDomain() {
	int next = flowCheck + 37;
	flowState = next % 128;
	String value = domain;
	if (next % 2 != 0) {
		((JsCommandBridge) null).superHashCode();
		throw null;
	}
	return value;
	}

	/**
	 * Stores the event name, then tests flowState + 19. On the odd path, flowCheck ends at
	 * flowState + 13 mod 128.
	 */
	private void setEventName(String str) {
	int state = flowState;
	int next = state + 19;
	flowCheck = next % 128;
	this.eventName = str;
	if (next % 2 == 0) {
		int trap = 8 / 0;
	}
	state += 13;
	flowCheck = state % 128;
	}

	/**
	 * Returns the event name only when flowCheck + 33 is even. handleCommand uses it only on its
	 * odd branch.
	 */
	private Object getEventName() {
	int next = flowCheck + 33;
	flowState = next % 128;
	String value = eventName;
	if (next % 2 != 0) {
		((JsCommandBridge) null).superHashCode();
		throw null;
	}
	return value;
	}

	/**
	 * Stores the version before the parity test. On the odd path, flowCheck ends at flowState + 11
	 * mod 128.
	 */
	private void setVersion(String version) {
	int state = flowState;
	int next = state + 21;
	flowCheck = next % 128;
	this.version = version;
	if (next % 2 == 0) {
		int trap = 44 / 0;
	}
	state += 11;
	flowCheck = state % 128;
	}

	/**
	 * Has no parity branch, so it always returns the stored version; flowState ends at flowCheck +
	 * 35 mod 128.
	 */
	private String getVersion() {
	int check = flowCheck;
	int next = check + 7;
	flowState = next % 128;
	String value = this.version;
	int after = check + 35;
	flowState = after % 128;
	return value;
	}

	/**
	 * The callback id is written before the test on flowCheck + 103.
	 */
	private void setCallbackId(String str) {
	int next = flowCheck + 103;
	flowState = next % 128;
	this.callbackId = str;
	if (next % 2 != 0) {
		int trap = 28 / 0;
	}
	}

	/**
	 * Always returns the callback id. flowCheck ends two steps past its old value mod 128, because
	 * flowState is first set to one step past it and flowCheck is then set one step past that.
	 */
	private String getCallbackId() {
	int next = flowCheck + 1;
	int state = flowState = next % 128;
	String value = callbackId;
	int after = state + 1;
	flowCheck = after % 128;
	return value;
	}

	/**
	 * The first counter write is overwritten by the second, so only flowState + 103 mod 128
	 * survives in flowCheck.
	 */
	private void setTag(String str) {
	int state = flowState;
	int next = state + 5;
	flowCheck = next % 128;
	this.tag = str;
	int after = state + 103;
	flowCheck = after % 128;
	if (after % 2 == 0) {
		int trap = 18 / 0;
	}
	}

	/**
	 * Returns the tag only when the second sum, flowCheck + 89 taken after flowCheck is set from
	 * flowState + 53, is even.
	 */
	private String getTag() {
	int next = flowState + 53;
	int check = flowCheck = next % 128;
	String value = tag;
	int after = check + 89;
	flowState = after % 128;
	if (after % 2 != 0) {
		int trap = 44 / 0;
	}
	return value;
	}

	/**
	 * Has no parity branch, so every call stores the referrer and returns.
	 */
	private void setReferrer(String str) {
	int next = flowState + 45;
	int check = flowCheck = next % 128;
	this.referrer = str;
	int after = check + 55;
	flowState = after % 128;
	}

	/**
	 * Returns the referrer only when flowState + 105 is odd; flowCheck then ends at flowState + 5
	 * mod 128.
	 */
	private String getReferrer() {
	int state = flowState;
	int next = state + 105;
	flowCheck = next % 128;
	String value = referrer;
	if (next % 2 == 0) {
		throw null;
	}
	state += 5;
	flowCheck = state % 128;
	return value;
	}

	/**
	 * Has no parity branch; flowCheck ends at flowState + 13 mod 128.
	 */
	private void setRequestData(String str) {
	int state = flowState;
	int next = state + 73;
	flowCheck = next % 128;
	this.requestData = str;
	int after = state + 13;
	flowCheck = after % 128;
	}

	/**
	 * Returns the request data only when flowState + 59 is odd.
	 */
	private String getRequestData() {
	int state = flowState;
	int next = state + 9;
	flowCheck = next % 128;
	String value = requestData;
	int after = state + 59;
	flowCheck = after % 128;
	if (after % 2 == 0) {
		int trap = 95 / 0;
	}
	return value;
	}

	/**
	 * Stores the session key and continues only when flowCheck + 41 is even; flowCheck then moves
	 * to that remainder plus 117, mod 128.
	 */
	private void setSessionKey(String str) {
	int next = flowCheck + 41;
	int state = next % 128;
	flowState = state;
	this.sessionKey = str;
	if (next % 2 != 0) {
		((JsCommandBridge) null).superHashCode();
		throw null;
	}
	state += 117;
	flowCheck = state % 128;
	}

	/**
	 * Returns the session key only when flowState + 53 is odd.
	 */
	private String getSessionKey() {
	int state = flowState;
	int next = state + 111;
	flowCheck = next % 128;
	String value = sessionKey;
	int after = state + 53;
	flowCheck = after % 128;
	if (after % 2 == 0) {
		throw null;
	}
	return value;
	}

	/**
	 * The message is stored before the test on flowState + 101. On the odd path, flowState ends 39
	 * past the new flowCheck, mod 128.
	 */
	private void setMessage(String msg) {
	int next = flowState + 101;
	int check = next % 128;
	flowCheck = check;
	this.message = msg;
	if (next % 2 == 0) {
		int trap = 56 / 0;
	}
	check += 39;
	flowState = check % 128;
	}

	/**
	 * Returns the message only when flowState + 9 is odd. handleCommand separately requires
	 * flowState + 43 to be odd, and both sums are built from the same value of flowState.
	 */
	private Object getMessage() {
	int next = flowState + 9;
	flowCheck = next % 128;
	String value = message;
	if (next % 2 == 0) {
		throw null;
	}
	return value;
	}

	/**
	 * Only flowState + 39 mod 128 survives in flowCheck; the params value is stored before that
	 * sum is tested.
	 */
	private void setParams(String parameters) {
	int state = flowState;
	int next = state + 51;
	flowCheck = next % 128;
	this.params = parameters;
	int after = state + 39;
	flowCheck = after % 128;
	if (after % 2 == 0) {
		((JsCommandBridge) null).superHashCode();
		throw null;
	}
	}

	/**
	 * Has no parity branch, so it always returns the stored params.
	 */
	private Object getParams() {
	int state = flowState;
	int next = state + 83;
	flowCheck = next % 128;
	String value = this.params;
	int after = state + 79;
	flowCheck = after % 128;
	return value;
	}

	/**
	 * putOpt skips null values, so unset slots are simply absent. The message, params and
	 * eventName slots are never included. On a JSONException the partly filled object is returned
	 * and the counters are left unchanged.
	 */
	private JSONObject buildJson() {
	JSONObject json = new JSONObject();
	try {
	json.putOpt(JsonKeys.STATUS, status);
	json.putOpt(JsonKeys.TITLE, title);
	json.putOpt(JsonKeys.DOMAIN, domain);
	json.putOpt(JsonKeys.VERSION, version);
	json.putOpt(JsonKeys.CALLBACK_ID, callbackId);
	json.putOpt(JsonKeys.TAG, tag);
	json.putOpt(JsonKeys.REFERRER, referrer);
	json.putOpt(JsonKeys.REQUEST_DATA, requestData);
	json.putOpt(JsonKeys.SESSION_KEY, sessionKey);
	} catch (JSONException ignored) {
	return json;
	}
	int next = flowState + 59;
	flowCheck = next % 128;
	return json;
	}

	/**
	 * Calls the superclass hashCode. Its only callers invoke it on a null reference inside parity
	 * branches.
	 */
	private int superHashCode() {
	return super.hashCode();
	}

}
