/*
 * Runs SDK initialization for one ad unit through an outer InitTask, which holds the manager,
 * network key, SDK name, ad type and info. It returns at once if the manager's stopped flag is
 * set. Otherwise it logs the unit and calls AdQualityManager.runInit. Any Throwable is caught
 * rather than passed on. On failure it posts a FAILED event when a registry exists, stores a
 * summary of the error in the status map under the SDK name, and sends an error report with the
 * unit appended.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

final class InitFailureTask extends Task2 {
    private static int counter;
    private static int sequence;
    private static char[] table;
    private static char gridSize;

    /**
     * Source of the manager and init arguments; adUnit is the unit being initialized.
     */
    private InitTask outerManager;
    private String adUnit;

    static {
        gridSize = (char) 4;
        table = new char[]{};
        counter = 1;
    }

    InitFailureTask(InitTask t, String a) {
        this.outerManager = t;
        this.adUnit = a;
    }

    @Override
    public final void execute() {
        int i = 2 % 2;
        int i1 = counter + 71;
        sequence = i1 % 128;
        int i2 = i1 % 2;
        InitTask task = this.outerManager;
        if (i2 != 0) {
            AdQualityManager.getStopped(task.manager).get();
            throw null;
        }
        // The stopped flag is read when the task runs, not when it is created, so a stop requested
        // after posting still cancels the init.
        if (AdQualityManager.getStopped(task.manager).get()) {
            return;
        }
        float scrollFriction = ViewConfiguration.getScrollFriction();
        Logger.log(decodeString(16 + (ViewConfiguration.getPressedStateDuration() >> 16), "", (byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 117)).intern(), decodeString(23 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), "", (byte) (112 - Color.argb(0, 0, 0, 0))).intern() + this.adUnit);
        try {
            AdQualityManager.runInit(task.manager, task.networkKey, task.sdkName, this.adUnit, task.adType, task.info);
            return;
        } catch (Throwable th) {
            AdapterRegistry registry = AdQualityManager.getRegistry(task.manager);
            if (registry != null) {
                TaskExecutor.post(new EventReportTask(registry, this.adUnit, AdEventTypes.Event.FAILED));
            }
            // Keyed by sdkName, not by ad unit, so a later failure for the same SDK overwrites the
            // stored summary.
            AdQualityManager.getStatusMap(task.manager).put(task.sdkName, ErrorReporter.summarize(th).toString());
            ErrorReporter.report(decodeString(16 - View.getDefaultSize(0, 0), "", (byte) (AndroidCharacter.getMirror('0') + 70)).intern(), decodeString(TextUtils.indexOf("", '0') + 26, "", (byte) (81 - ExpandableListView.getPackedPositionChild(0L))).intern() + this.adUnit, th, true, true, true);
            int i4 = sequence + 89;
            counter = i4 % 128;
            if (i4 % 2 == 0) {
                throw null;
            }
            return;
        }
    }

    /**
     * Decodes characters in pairs using a gridSize by gridSize table, which is 4 by 4 here, so a
     * char value c sits at row c / 4 and column c % 4. If n is odd, the last char is decoded alone
     * by subtracting a, and n drops by one. A pair of equal chars also just has a subtracted from
     * each. s must hold at least n chars.
     */
    private static String decodeString(int n, String s, byte a) {
        char[] charArray = s != null ? s.toCharArray() : null;
        String str;
        synchronized (PairCipherState.lock) {
            char[] cArr2 = table;
            char c = gridSize;
            char[] cArr3 = new char[n];
            if (n % 2 != 0) {
                n--;
                cArr3[n] = (char) (charArray[n] - a);
            }
            if (n > 1) {
                PairCipherState.index = 0;
                while (PairCipherState.index < n) {
                    PairCipherState.charA = charArray[PairCipherState.index];
                    PairCipherState.charB = charArray[PairCipherState.index + 1];
                    if (PairCipherState.charA == PairCipherState.charB) {
                        cArr3[PairCipherState.index] = (char) (PairCipherState.charA - a);
                        cArr3[PairCipherState.index + 1] = (char) (PairCipherState.charB - a);
                    } else {
                        PairCipherState.rowA = PairCipherState.charA / c;
                        PairCipherState.colA = PairCipherState.charA % c;
                        PairCipherState.rowB = PairCipherState.charB / c;
                        PairCipherState.colB = PairCipherState.charB % c;
                        if (PairCipherState.colA == PairCipherState.colB) {
                            // same column: step both rows back by one
                            PairCipherState.rowA = (PairCipherState.rowA + c - 1) % c;
                            PairCipherState.rowB = (PairCipherState.rowB + c - 1) % c;
                            int i1 = PairCipherState.rowA * c + PairCipherState.colA;
                            int i2 = PairCipherState.rowB * c + PairCipherState.colB;
                            cArr3[PairCipherState.index] = cArr2[i1];
                            cArr3[PairCipherState.index + 1] = cArr2[i2];
                        } else if (PairCipherState.rowA == PairCipherState.rowB) {
                            // same row: step both columns back by one
                            PairCipherState.colA = (PairCipherState.colA + c - 1) % c;
                            PairCipherState.colB = (PairCipherState.colB + c - 1) % c;
                            int i1 = PairCipherState.rowA * c + PairCipherState.colA;
                            int i2 = PairCipherState.rowB * c + PairCipherState.colB;
                            cArr3[PairCipherState.index] = cArr2[i1];
                            cArr3[PairCipherState.index + 1] = cArr2[i2];
                        } else {
                            // rectangle: swap the columns
                            int i1 = PairCipherState.rowA * c + PairCipherState.colB;
                            int i2 = PairCipherState.rowB * c + PairCipherState.colA;
                            cArr3[PairCipherState.index] = cArr2[i1];
                            cArr3[PairCipherState.index + 1] = cArr2[i2];
                        }
                    }
                    PairCipherState.index += 2;
                }
            }
            str = new String(cArr3);
        }
        return str;
    }
}
