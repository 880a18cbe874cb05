/*
 * Reports a network whose id has no entry yet in the manager's status map, using an outer
 * ReportTask that supplies the manager and network info. When a registry exists, it posts a
 * REPORTED event, caches a fresh JSON record with a flag set to false, and stores the adapter name
 * in the status map. That status-map entry makes later runs for the same id do nothing. Required
 * networks also fail SDK init with AD_NETWORK_SDK_REQUIRES_NEWER_AD_QUALITY_SDK, and an error
 * report carries the adapter name. decodeInts supplies the JSON key and message fragments.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

import org.json.JSONException;
import org.json.JSONObject;

final class AdNetworkReportTask extends Task2 {
    private static int counter;
    private static int sequence;
    private static int[] keyTable;

    /**
     * Supplies the manager and the NetworkAdInfo being reported.
     */
    private ReportTask outerTask;

    static {
        keyTable = new int[]{};
        counter = 1;
    }

    AdNetworkReportTask(ReportTask s) {
        this.outerTask = s;
    }

    @Override
    public final void execute() {
        int i = 2 % 2;
        // An existing status-map entry means this id was already handled, so the method does
        // nothing in that case.
        if (!AdQualityManager.getStatusMap(this.outerTask.manager).containsKey(this.outerTask.info.getId())) {
            int i1 = counter + 107;
            sequence = i1 % 128;
            int i2 = i1 % 2;
            ReportTask task = this.outerTask;
            if (i2 != 0) {
                AdQualityManager.getRegistry(task.manager);
                throw null;
            }
            AdapterRegistry registry = AdQualityManager.getRegistry(task.manager);
            // Without a registry nothing is posted, cached or recorded, so a later run for the
            // same id will try again.
            if (registry == null) {
                int i3 = sequence + 123;
                counter = i3 % 128;
                if (i3 % 2 == 0) {
                    throw null;
                }
                return;
            }
            String id = this.outerTask.info.getId();
            AdEventTypes.Event reported = AdEventTypes.Event.REPORTED;
            TaskExecutor.post(new EventReportTask(registry, id, reported));
            JSONObject json = AdQualityManager.buildJson(this.outerTask.manager, this.outerTask.info);
            try {
                // put only throws JSONException for a null key or a non-finite number, neither of
                // which a boolean value can cause. The empty catch therefore just satisfies the
                // checked exception.
                json.put(decodeInts(new int[]{}, 3 - View.resolveSizeAndState(0, 0, 0)).intern(), false);
            } catch (JSONException unused) {
            }
            AdQualityManager.getCache(this.outerTask.manager).put(this.outerTask.info.getId(), json);
            String adapterName = registry.getAdapterName(this.outerTask.info.getId());
            // Writing this entry is what makes the guard at the top skip this id next time.
            AdQualityManager.getStatusMap(this.outerTask.manager).put(this.outerTask.info.getId(), adapterName);
            // The failure message joins name, version and suffix with decoded separators. It is
            // passed to the init listener only for required networks.
            if (this.outerTask.info.isRequired()) {
                NetworkAdInfo networkAdInfo = this.outerTask.info;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(networkAdInfo.getName());
                stringBuilder.append(decodeInts(new int[]{}, View.resolveSizeAndState(0, 0, 0) + 13).intern());
                stringBuilder.append(networkAdInfo.getVersion());
                stringBuilder.append(decodeInts(new int[]{}, 29 - (ViewConfiguration.getEdgeSlop() >> 16)).intern());
                stringBuilder.append(networkAdInfo.getSuffix());
                stringBuilder.append(decodeInts(new int[]{}, TextUtils.indexOf("", '0', 0) + 10).intern());
                this.outerTask.manager.getInitListener().adQualitySdkInitFailed(ISAdQualityInitError.AD_NETWORK_SDK_REQUIRES_NEWER_AD_QUALITY_SDK, stringBuilder.toString());
            }
            ErrorReporter.report(decodeInts(new int[]{}, 16 - Gravity.getAbsoluteGravity(0, 0)).intern(), adapterName, null, true, true, false);
            return;
        }
    }

    /**
     * Works on ints two at a time as a 64-bit block. Each int is split into two chars and
     * rejoined, giving the same value, for example 0x00010002 gives chars 1 and 2 and then 65536 +
     * 2. After 16 rounds and a final swap, key entries 16 and 17 are XORed in. So the key table
     * must hold at least 18 entries, data must have an even length, and the output is twice as
     * long as data before it is cut to length.
     */
    private static String decodeInts(int[] data, int length) {
        String result;
        synchronized (FeistelCipherState.lock) {
            char[] block = new char[4];
            char[] out = new char[data.length << 1];
            // The table is cloned so that setupKey, which runs before and after each block, works
            // on a private copy while the lock is held.
            int[] key = (int[]) keyTable.clone();
            FeistelCipherState.index = 0;
            while (FeistelCipherState.index < data.length) {
                block[0] = (char) (data[FeistelCipherState.index] >> 16);
                block[1] = (char) data[FeistelCipherState.index];
                block[2] = (char) (data[FeistelCipherState.index + 1] >> 16);
                block[3] = (char) data[FeistelCipherState.index + 1];
                FeistelCipherState.left = (block[0] << 16) + block[1];
                FeistelCipherState.right = (block[2] << 16) + block[3];
                FeistelCipherState.setupKey(key);
                // 16 Feistel rounds, swapping the halves after each
                for (int round = 0; round < 16; round++) {
                    FeistelCipherState.right = FeistelCipherState.roundFunction(FeistelCipherState.left ^= key[round]) ^ FeistelCipherState.right;
                    int swap = FeistelCipherState.left;
                    FeistelCipherState.left = FeistelCipherState.right;
                    FeistelCipherState.right = swap;
                }
                // Undoes the swap made by the last round before the two whitening XORs.
                int swap = FeistelCipherState.left;
                FeistelCipherState.left = FeistelCipherState.right;
                FeistelCipherState.right = swap;
                FeistelCipherState.right = swap ^ key[16];
                FeistelCipherState.left ^= key[17];
                int leftValue = FeistelCipherState.left;
                int rightValue = FeistelCipherState.right;
                block[0] = (char) (FeistelCipherState.left >>> 16);
                block[1] = (char) FeistelCipherState.left;
                block[2] = (char) (FeistelCipherState.right >>> 16);
                block[3] = (char) FeistelCipherState.right;
                FeistelCipherState.setupKey(key);
                out[FeistelCipherState.index << 1] = block[0];
                out[(FeistelCipherState.index << 1) + 1] = block[1];
                out[(FeistelCipherState.index << 1) + 2] = block[2];
                out[(FeistelCipherState.index << 1) + 3] = block[3];
                FeistelCipherState.index += 2;
            }
            result = new String(out, 0, length);
        }
        return result;
    }
}
