/*
 * Checks a custom mediation revenue record and, if it passes, builds a JSON payload on a
 * background task and hands it to the session as a custom-mediation-revenue event. reportRevenue
 * calls isValidRevenue, which rejects null records, negative revenue, networks that map to an
 * empty name and unsupported ad types, and logs a warning for the last three. buildRevenueJson
 * fills a RevenueJsonBuilder from the record, using networkName to turn the network constant into
 * a string. Network names and warning texts are produced at run time by two static decoders,
 * decryptString and unscrambleText, each holding its own shared lock while it works.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;

import org.json.JSONObject;

public final class MediationRevenueReporter {

    /**
     * Receives every event this reporter sends; set once in the constructor and never replaced.
     */
    final AdQualityManager session;
    boolean revenueSent;

    public MediationRevenueReporter(AdQualityManager session) {
        this.session = session;

        // Each construction adds one more listener to the ActivityTracker singleton; all three
        // callbacks are empty, so lifecycle changes cause no work here.
        ActivityTracker.getInstance().addListener(
            new ActivityTracker.Listener() {
                public void onStopTriggered() {
                }

                public void onActivityPaused() {
                }

                public void onActivityResumed() {
                }
            }
        );
    }

    public final void reportRevenue(ISAdQualityCustomMediationRevenue revenue) {
        int retiredSilent = 2 % 2;
        final int photoYear = lastStep + 71;
        stepCounter = photoYear % 128;
        int rangeEmpty = photoYear % 2;
        // Validation runs on the caller's thread and only building and sending are deferred, so a
        // rejected record produces no task and no event.
        if (isValidRevenue(revenue)) {
            TaskExecutor.execute(new Runnable() {
                public void run() {
                    JSONObject json = buildRevenueJson(revenue);

                    // The payload goes out under EventType.CUSTOM_MEDIATION_REVENUE; the executor
                    // is also given the current Callbacks config.
                    session.sendEvent(EventType.CUSTOM_MEDIATION_REVENUE, json);
                }
            }, Callbacks.getInstance().getConfig());
        }
        final int feetKit = lastStep + 47;
        stepCounter = feetKit % 128;
        int maxRowFirst = feetKit % 2;
    }

    /**
     * Checks run in a fixed order and the first failure decides the outcome, so a record with
     * revenue -1.0 and no network is rejected for its revenue only; a null record returns false
     * with nothing logged, and a revenue of exactly 0.0 passes because the test is strictly below
     * zero.
     */
    private boolean isValidRevenue(ISAdQualityCustomMediationRevenue revenue) {
        int pipeSign = 2 % 2;
        if (revenue == null) {
            return false;
        } else if (revenue.getRevenue() < 0.0) {
            final int getDollarPaid = lastStep + 73;
            stepCounter = getDollarPaid % 128;
            final int bridgeGroup = getDollarPaid % 2;
            Logger.warn(decryptString(new int[] {}, 31 - MotionEvent.axisFromString("")).intern(),
                    decryptString(new int[] {}, 66 - TextUtils.lastIndexOf("", '0', 0)).intern());
            return false;
        } else if (!hasNetworkName(revenue.getMediationNetwork())) {
            final int showNullable = lastStep + 27;
            stepCounter = showNullable % 128;
            int showParity = showNullable % 2;
            float minVolume = AudioTrack.getMinVolume();
            Logger.warn(decryptString(new int[] {}, 32 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern(),
                    unscrambleText(View.MeasureSpec.getMode(0) + 62, false,
                            (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 246,
                            "",
                            28 - TextUtils.getCapsMode("", 0, 0)).intern());
            return false;
        } else if (!isSupportedAdType(revenue.getAdType())) {
            Logger.warn(decryptString(new int[] {}, (byte) KeyEvent.getModifierMetaStateMask() + 33).intern(),
                    decryptString(new int[] {}, 108 - View.resolveSize(0, 0)).intern());
            return false;
        }
        return true;
    }

    /**
     * Returns true only when network is non-null and networkName maps it to a non-empty string; a
     * constant with no branch in networkName gets "" and fails here.
     */
    private static boolean hasNetworkName(ISAdQualityMediationNetwork network) {
        int ticketKiss = 2 % 2;
        final int hasShown = stepCounter + 123;
        int powPlugged = hasShown % 128;
        lastStep = powPlugged;
        int shownParity = hasShown % 2;
        if (network != null) {
            powPlugged += 17;
            stepCounter = powPlugged % 128;
            int pluggedParity = powPlugged % 2;
            if (!TextUtils.isEmpty(networkName(network))) {
                final int serverPage = lastStep + 11;
                stepCounter = serverPage % 128;
                int pageParity = serverPage % 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts INTERSTITIAL, VIDEO, REWARDED_VIDEO and REWARDED; any other value, null included,
     * falls through both inequality tests and returns false.
     */
    private static boolean isSupportedAdType(ISAdQualityAdType adType) {
        int bannerSuite = 2 % 2;
        final int barBytes = lastStep + 105;
        stepCounter = barBytes % 128;
        if (barBytes % 2 == 0) {
            ISAdQualityAdType interstitial = ISAdQualityAdType.INTERSTITIAL;
            throw null;
        }
        if (adType != ISAdQualityAdType.INTERSTITIAL && adType != ISAdQualityAdType.VIDEO) {
            final int responseHang = stepCounter + 17;
            lastStep = responseHang % 128;
            final int magneticProblem = responseHang % 2;
            if (adType != ISAdQualityAdType.REWARDED_VIDEO && adType != ISAdQualityAdType.REWARDED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Revenue is boxed with Double.valueOf, the network is replaced by its mapped name, and
     * placement and ad type are passed through unchanged before build() produces the JSONObject.
     */
    private static JSONObject buildRevenueJson(ISAdQualityCustomMediationRevenue revenue) {
        int dollarsPost = 2 % 2;
        RevenueJsonBuilder builder = new RevenueJsonBuilder();
        builder.setFlag(true);
        builder.setRevenue(Double.valueOf(revenue.getRevenue()));
        builder.setNetworkName(networkName(revenue.getMediationNetwork()));
        builder.setPlacement(revenue.getPlacement());
        builder.setAdType(revenue.getAdType());
        JSONObject obj = builder.build();
        final int feetSuite = lastStep + 13;
        stepCounter = feetSuite % 128;
        if (feetSuite % 2 == 0) {
            final int cousinVisa = 39 / 0;
        }
        return obj;
    }

    /**
     * Maps each listed network constant to a name decoded at call time and interned, so repeated
     * calls return the same canonical String instance; null or any constant without a branch
     * returns "".
     */
    private static String networkName(ISAdQualityMediationNetwork network) {
        int brokeSet = 2 % 2;

        if (network == ISAdQualityMediationNetwork.ADMOB) {
            int[] encoded = {-960684408, -386532194, 602403550, 1340359428};
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            return decryptString(encoded, 6 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern();
        } else if (network == ISAdQualityMediationNetwork.DT_FAIR_BID) {
            final int fairBidStep = stepCounter + 125;
            lastStep = fairBidStep % 128;
            int fairBidParity = fairBidStep % 2;
            return decryptString(new int[] {}, 7 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern();
        } else if (network == ISAdQualityMediationNetwork.HELIUM) {
            int count = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 6;
            float complexToFloat = TypedValue.complexToFloat(0);
            return unscrambleText(count, true, 256 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                    "", 6 - Color.argb(0, 0, 0, 0)).intern();
        } else if (network == ISAdQualityMediationNetwork.LEVEL_PLAY) {
            long uptimeMillis = SystemClock.uptimeMillis();
            final int positionDecode = 11 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
            int base = TextUtils.indexOf("", '0') + 259;
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            return unscrambleText(positionDecode, false, base, "",
                    (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 10).intern();
        } else if (network == ISAdQualityMediationNetwork.MAX) {
            final int rollAch = (ViewConfiguration.getPressedStateDuration() >> 16) + 8;
            final int flameLetters = (android.os.Process.myPid() >> 22) + 258;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            String name = unscrambleText(rollAch, true, flameLetters, "",
                    8 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern();
            final int priorityMale = lastStep + 91;
            stepCounter = priorityMale % 128;
            final int standardBeggar = priorityMale % 2;
            return name;
        } else if (network == ISAdQualityMediationNetwork.UNITY) {
            final int anchorPrince = stepCounter + 121;
            lastStep = anchorPrince % 128;
            // The UNITY name comes from one of two decoder calls, chosen by the parity of the step
            // counter just computed.
            if (anchorPrince % 2 != 0) {
                return unscrambleText(48 >> (ViewConfiguration.getMaximumFlingVelocity() >>> 29), true,
                        ViewConfiguration.getMaximumDrawingCacheSize() + 5929,
                        "",
                        93 - (ViewConfiguration.getKeyRepeatTimeout() >>> 72)).intern();
            }
            return unscrambleText(8 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), false,
                    259 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                    "", 7 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern();
        } else if (network == ISAdQualityMediationNetwork.SELF_MEDIATED) {
            return unscrambleText(12 - (ViewConfiguration.getJumpTapTimeout() >> 16), true, Color.argb(0, 0, 0, 0) + 253,
                    "",
                    11 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern();
        } else if (network == ISAdQualityMediationNetwork.OTHER) {
            String name = decryptString(new int[] {}, 5 - Color.argb(0, 0, 0, 0)).intern();
            final int upLocated = lastStep + 5;
            stepCounter = upLocated % 128;
            final int guessFifty = upLocated % 2;
            return name;
        }
        // Reached for null and for any constant not matched above, which makes hasNetworkName
        // reject it.
        return "";
    }

    // Decodes packed char pairs with a 16-round Feistel cipher keyed by keyTable.
    private static String decryptString(int[] input, int size) {
        // BlockCipher.index, left and right are static and shared, so the lock keeps concurrent
        // decodes from overwriting each other's block state.
        synchronized (BlockCipher.lock) {
            char[] temp = new char[4];
            // Each input int yields two chars, so the output is twice input.length long; size
            // picks how many of them form the result and must not exceed that length, and
            // input.length must be even because index + 1 is read.
            char[] result = new char[input.length << 1];
            // Works on a copy, so whatever expandKey does to buffer leaves keyTable unchanged for
            // the next call.
            int[] buffer = keyTable.clone();
            BlockCipher.index = 0;
            while (BlockCipher.index < input.length) {
                // Each int is split into its high and low 16 bits; for example 0x00010002 gives
                // chars 1 and 2, and the char cast drops any sign extension from the shift.
                temp[0] = (char) (input[BlockCipher.index] >> 16);
                temp[1] = (char) (input[BlockCipher.index] & 0xFFFF);
                temp[2] = (char) (input[BlockCipher.index + 1] >> 16);
                temp[3] = (char) (input[BlockCipher.index + 1] & 0xFFFF);
                BlockCipher.left = (temp[0] << 16) + temp[1];
                BlockCipher.right = (temp[2] << 16) + temp[3];
                BlockCipher.expandKey(buffer);

                // Each round XORs left with round key buffer[round], mixes roundFunction(left)
                // into right, then swaps halves, so buffer needs at least 16 round keys before the
                // two final ones.
                for (int round = 0; round < 16; round++) {
                    BlockCipher.left = BlockCipher.left ^ buffer[round];
                    BlockCipher.right = BlockCipher.roundFunction(BlockCipher.left) ^ BlockCipher.right;
                    final int formSmart = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = formSmart;
                }
                // Undoes the last round's swap, then XORs in buffer[16] and buffer[17], which
                // requires keyTable to hold at least 18 entries.
                final int privacyCloth = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = privacyCloth;
                BlockCipher.right = privacyCloth ^ buffer[16];
                BlockCipher.left = BlockCipher.left ^ buffer[17];
                final int limitSurely = BlockCipher.left;
                final int smokeCompact = BlockCipher.right;
                temp[0] = (char) (BlockCipher.left >>> 16);
                temp[1] = (char) (BlockCipher.left);
                temp[2] = (char) (BlockCipher.right >>> 16);
                temp[3] = (char) (BlockCipher.right);
                BlockCipher.expandKey(buffer);
                // The block starting at input index i fills output chars 2i to 2i+3; for example
                // the block at index 2 writes chars 4 to 7.
                result[BlockCipher.index << 1] = temp[0];
                result[(BlockCipher.index << 1) + 1] = temp[1];
                result[(BlockCipher.index << 1) + 2] = temp[2];
                result[(BlockCipher.index << 1) + 3] = temp[3];
                // Advances by two ints, one 64-bit block per pass.
                BlockCipher.index += 2;
            }
            return new String(result, 0, size);
        }
    }

    // Offsets each char, then optionally rotates left by shift and reverses the result.
    private static String unscrambleText(int count, boolean reverse, int base, String seed, int shift) {

        final char[] mixedText;
        if (seed != null) {
            mixedText = seed.toCharArray();
        } else {
            mixedText = (char[]) null;
        }

        // DecodeState2.index, current and shift are shared statics, so the lock keeps concurrent
        // calls from mixing their state.
        synchronized (DecodeState2.lock) {

            char[] producedText = new char[count];
            DecodeState2.index = 0;

            // Reads the first count chars of seed, so count must not exceed the seed length.
            while (DecodeState2.index < count) {
                DecodeState2.current = mixedText[DecodeState2.index];
                // Each output char is seed char + base - charOffset, kept to 16 bits; for example
                // 'A' (65) with base 246 gives 65 + 246 - 149 = 162.
                producedText[DecodeState2.index] = (char) (DecodeState2.current + base);
                producedText[DecodeState2.index] -= charOffset;
                DecodeState2.index++;
            }

            // Rotates left by shift: with "abcde" and shift 2, chars from index 2 move to the
            // front and the first two move to the end, giving "cdeab"; shift must not exceed
            // count, and zero or negative skips rotation.
            if (shift > 0) {
                DecodeState2.shift = shift;
                char[] tempArray = new char[count];
                System.arraycopy(producedText, 0, tempArray, 0, count);
                System.arraycopy(tempArray, 0, producedText,
                        count - DecodeState2.shift, DecodeState2.shift);
                System.arraycopy(tempArray, DecodeState2.shift, producedText,
                        0, count - DecodeState2.shift);
            }

            // Reversal happens after rotation, so "cdeab" becomes "baedc".
            if (reverse) {
                final char[] invertedText = new char[count];
                DecodeState2.index = 0;

                while (DecodeState2.index < count) {
                    invertedText[DecodeState2.index] = producedText[count - DecodeState2.index - 1];
                    DecodeState2.index++;
                }
                producedText = invertedText;
            }
            return new String(producedText);
        }
    }

    /**
     * Source of the per-call round keys in decryptString, which clones it and reads indexes 0
     * through 17.
     */
    private static int[] keyTable = new int[]{};
    // Step counters advanced by the control-flow checks above.
    static int stepCounter = 1;
    /**
     * Each write to this counter or to stepCounter is the other counter plus a positive constant,
     * taken mod 128, so both stay within 0 to 127.
     */
    static int lastStep;
    /**
     * Subtracted from every char in unscrambleText after base is added.
     */
    private static int charOffset = 149;
}
