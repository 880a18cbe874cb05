/*
 * Keeps track of which Android activity is current and whether the app has any started activities,
 * and relays lifecycle events to registered ActivityListener objects. getInstance lazily creates a
 * single LifecycleActivityTracker, and init must then receive an Application so the tracker is
 * registered for lifecycle callbacks. Started activities go into a weak map and stopped ones leave
 * it. When the map goes from empty to one entry, onForeground fires; when it becomes empty again,
 * onBackground fires, unless a configuration change is in progress. ProcessActivityTracker instead
 * asks ActivityManager whether the package's process is in the foreground, and it never reports a
 * current activity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Base type holding the shared listener set and the lazily created instance; subclasses decide how
 * the current activity and foreground state are found.
 */
public abstract class ActivityTracker {
    /**
     * Written in onActivityStopped from isChangingConfigurations and read in onActivityStarted, so
     * the stop and restart caused by a rotation raise neither a background nor a foreground event.
     */
    boolean configChanging = false;
    /**
     * Guarded by this instance's monitor; because it is a HashSet, adding the same listener twice
     * registers it once.
     */
    private Set<ActivityListener> listeners = new HashSet<>();
    private static ActivityTracker instance;


    public abstract void init(Application application, Activity currentActivity);

    public abstract Activity getCurrentActivity();

    public abstract boolean isForeground();

    /**
     * Locks the class so two threads can't each create a tracker; the instance created here is
     * always a LifecycleActivityTracker.
     */
    public static synchronized ActivityTracker getInstance() {
        if (instance == null) {
            instance = new LifecycleActivityTracker();
        }
        return instance;
    }

    public final synchronized void addListener(ActivityListener listener) {
        listeners.add(listener);
    }

    public final synchronized void removeListener(ActivityListener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns a copy, so a listener can add or remove listeners during dispatch without a
     * ConcurrentModificationException on the live set.
     */
    protected final synchronized List<ActivityListener> getListeners() {
        return new ArrayList<>(listeners);
    }

    static final class ProcessActivityTracker extends ActivityTracker {
        private static int[] key = {};
        /**
         * Set by init; isForeground dereferences it, so init must run first.
         */
        private Context context;

        private ProcessActivityTracker() {
        }

        @Override
        public final synchronized void init(Application application, Activity currentActivity) {
            if (application != null) {
                context = application.getApplicationContext();
            } else if (currentActivity != null) {
                context = currentActivity.getApplicationContext();
            }
        }

        @Override
        public final Activity getCurrentActivity() {
            // Working from process state, this tracker has no notion of an activity, so callers
            // must handle null.
            return null;
        }

        @Override
        public final boolean isForeground() {
            // The system service name comes from decipher, with its length argument computed from
            // a platform call.
            ActivityManager manager = (ActivityManager) context.getSystemService(
                    decipher(new int[]{}, 8 - ExpandableListView.getPackedPositionGroup(0L)).intern());
            List<ActivityManager.RunningAppProcessInfo> procList = manager.getRunningAppProcesses();
            // The process list can come back null, and that case is treated as not being in the
            // foreground.
            if (procList == null) {
                return false;
            } else {
                String pkg = context.getPackageName();
                for (ActivityManager.RunningAppProcessInfo proc : procList) {
                    // Only a foreground process whose name equals the package name counts, so
                    // secondary processes such as ones named with a ":suffix" are ignored.
                    if (proc.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                            proc.processName.equals(pkg)) {
                        return true;
                    }
                }
                return false;
            }
        }

        // Decodes pairs of ints as 64-bit blocks with a 16-round Feistel cipher keyed by the static key.
        private static String decipher(int[] data, int length) {
            String result;
            // The loop state lives in static BlockCipher fields, so holding this lock keeps
            // concurrent decodes from corrupting each other's index and halves.
            synchronized (BlockCipher.lock) {
                char[] block = new char[4];
                // Each input int yields two 16-bit chars, so the output is twice the input length.
                char[] output = new char[data.length << 1];
                // Working on a copy means the in-place reversals below never disturb the static
                // key.
                int[] roundKeys = key.clone();
                BlockCipher.index = 0;
                while (BlockCipher.index < data.length) {
                    // Splits two ints into four chars, high half first, then joins them back into
                    // the left and right 32-bit halves.
                    block[0] = (char) (data[BlockCipher.index] >> 16);
                    block[1] = (char) data[BlockCipher.index];
                    block[2] = (char) (data[BlockCipher.index + 1] >> 16);
                    block[3] = (char) data[BlockCipher.index + 1];
                    BlockCipher.left = (block[0] << 16) + block[1];
                    BlockCipher.right = (block[2] << 16) + block[3];
                    // Reverses the round keys so the rounds run in decryption order; the matching
                    // call after the block restores the order for the next block.
                    BlockCipher.reverseKey(roundKeys);
                    for (int step = 0; step < 16; step++) {
                        BlockCipher.right = BlockCipher.feistel(BlockCipher.left ^= roundKeys[step]) ^ BlockCipher.right;
                        int swap = BlockCipher.left;
                        BlockCipher.left = BlockCipher.right;
                        BlockCipher.right = swap;
                    }
                    // Undoes the final swap from the round loop, then mixes in the last two key
                    // entries.
                    int swap = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = swap;
                    BlockCipher.right = swap ^ roundKeys[16];
                    BlockCipher.left ^= roundKeys[17];
                    block[0] = (char) (BlockCipher.left >>> 16);
                    block[1] = (char) BlockCipher.left;
                    block[2] = (char) (BlockCipher.right >>> 16);
                    block[3] = (char) BlockCipher.right;
                    BlockCipher.reverseKey(roundKeys);
                    output[BlockCipher.index << 1] = block[0];
                    output[(BlockCipher.index << 1) + 1] = block[1];
                    output[(BlockCipher.index << 1) + 2] = block[2];
                    output[(BlockCipher.index << 1) + 3] = block[3];
                    // Moves two ints at a time, one 64-bit block per pass, so the input length is
                    // expected to be even.
                    BlockCipher.index += 2;
                }
                // Trims block padding. For example, 4 ints decode to 8 chars, and a length of 7
                // keeps the first 7.
                result = new String(output, 0, length);
            }
            return result;
        }
    }

    static final class LifecycleActivityTracker extends ActivityTracker
            implements Application.ActivityLifecycleCallbacks {
        private static int charShift = 22;
        private static boolean decodeBytes = true;
        private static boolean decodeChars = true;
        private static char[] alphabet = {};
        /**
         * Weak references stop the tracker from keeping the Application or a finished activity
         * alive.
         */
        private WeakReference<Application> app;
        private WeakReference<Activity> currentActivityRef;
        /**
         * Used as a set of activities that are started but not yet stopped; entries also vanish
         * once an activity is garbage collected.
         */
        private Map<Activity, Boolean> resumedActivities = new WeakHashMap<>();

        private LifecycleActivityTracker() {
        }

        @Override
        public final void init(Application application, Activity currentActivity) {
            synchronized (this) {
                if (app == null) {
                    app = new WeakReference<>(application);

                    // The activity passed in has already started, so it is recorded by hand; its
                    // own onActivityStarted callback won't arrive for this registration.
                    if (currentActivity != null) {
                        setCurrentActivity(currentActivity);

                        synchronized (this) {
                            resumedActivities.put(currentActivity, true);
                        }
                    }

                    application.registerActivityLifecycleCallbacks(this);
                }
            }
        }

        @Override
        public final Activity getCurrentActivity() {
            return currentActivityRef != null ? currentActivityRef.get() : null;
        }

        /**
         * Updates the reference synchronously, then posts a SetActivityTask to the main thread for
         * the same activity.
         */
        private void setCurrentActivity(Activity currentActivity) {
            currentActivityRef = new WeakReference<>(currentActivity);
            MainThread.post(new SetActivityTask(currentActivity));
        }

        @Override
        public final boolean isForeground() {
            synchronized (this) {
                return resumedActivities.size() > 0;
            }
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            // Every resume replaces the current activity, so the most recently resumed one is
            // reported.
            try {
                setCurrentActivity(activity);
                for (ActivityListener listener : getListeners()) {
                    listener.onActivityResumed(activity);
                }
            } catch (Exception e) {
                // Listener or setup failures are reported rather than thrown, so a faulty listener
                // can't crash the host app's lifecycle dispatch.
                ErrorReporter.report(
                        decrypt(null, 127 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), null, "").intern(),
                        decrypt(null, 127 - (ViewConfiguration.getScrollDefaultDelay() >> 16), null, "").intern(),
                        e, false);
            }
        }

        @Override
        public final void onActivityPaused(Activity activity) {
            try {
                for (ActivityListener listener : getListeners()) {
                    listener.onActivityPaused(activity);
                }
            } catch (Exception e) {
                ErrorReporter.report(
                        decrypt(null, 127 - Color.alpha(0), null, "").intern(),
                        decrypt(null, Color.green(0) + 127, null, "").intern(),
                        e, false);
            }
        }

        @Override
        public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            try {
                // Locks the class object rather than this, so notifyAll can wake threads waiting
                // on that monitor for the first activity to appear; this happens only when no
                // activity has been recorded yet.
                synchronized (ActivityTracker.class) {
                    if (currentActivityRef == null) {
                        setCurrentActivity(activity);
                        ActivityTracker.class.notifyAll();
                    }
                }
                for (ActivityListener listener : getListeners()) {
                    listener.onActivityCreated(activity, savedInstanceState);
                }
            } catch (Exception e) {
                String tag = decrypt(null, 127 - View.MeasureSpec.getSize(0), null, "").intern();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                ErrorReporter.report(
                        tag,
                        decrypt(null, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 126, null, "").intern(),
                        e, false);
            }
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            try {
                // The first started activity becomes current even if it was created before init
                // registered the callbacks.
                if (currentActivityRef == null) {
                    setCurrentActivity(activity);
                }
                synchronized (this) {
                    resumedActivities.put(activity, true);
                }
                for (ActivityListener listener : getListeners()) {
                    listener.onActivityStarted(activity);
                }
                String localClassName = activity.getLocalClassName();
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                // Activities whose local class name equals the decoded name are kept out of
                // foreground detection.
                if (!localClassName.equals(decrypt(null,
                        127 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), null, "")
                        .intern())) {
                    synchronized (this) {
                        // A size of one means this is the only started activity. For example, A
                        // starting alone gives size 1 and fires onForeground, while B starting as
                        // A's successor gives size 2 and fires nothing.
                        if (resumedActivities.size() == 1 && !configChanging) {
                            dispatchForeground(activity);
                        }
                    }
                }
            } catch (Exception e) {
                ErrorReporter.report(
                        decrypt(null, (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 127, null, "").intern(),
                        decrypt(null, 126 - android.os.Process.getGidForName(""), null, "").intern(),
                        e, false);
            }
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            try {
                for (ActivityListener listener : getListeners()) {
                    listener.onActivityStopped(activity);
                }
                // Recorded before the removal check, so both this stop and the following restart
                // see the same flag.
                configChanging = activity.isChangingConfigurations();
                // -1 means nothing was removed, either because the activity wasn't tracked or
                // because its class name is excluded, and then no background event can fire.
                int remaining = -1;
                synchronized (this) {
                    if (resumedActivities.containsKey(activity) &&
                            !activity.getLocalClassName().equals(
                                    decrypt(null, 127 - (android.os.Process.myPid() >> 22), null, "").intern())) {
                        resumedActivities.remove(activity);
                        remaining = resumedActivities.size();
                    }
                }
                // For example, a single tracked activity stopping without rotation leaves 0
                // entries and fires onBackground; when it is rotating, configChanging is true and
                // no event fires.
                if (remaining >= 0 && remaining == 0 && !configChanging) {
                    dispatchBackground(activity);
                }
            } catch (Exception e) {
                String tag = decrypt(null, android.os.Process.getGidForName("") + 128, null, "").intern();
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                ErrorReporter.report(
                        tag,
                        decrypt(null, (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 128, null, "")
                                .intern(),
                        e, false);
            }
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            try {
                for (ActivityListener listener : getListeners()) {
                    listener.onActivitySaveInstanceState(activity, outState);
                }
            } catch (Exception e) {
                ErrorReporter.report(
                        decrypt(null, 126 - android.os.Process.getGidForName(""), null, "").intern(),
                        decrypt(null, 127 - KeyEvent.normalizeMetaState(0), null, "")
                                .intern(),
                        e, false);
            }
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            try {
                for (ActivityListener listener : getListeners()) {
                    listener.onActivityDestroyed(activity);
                }
            } catch (Exception e) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                ErrorReporter.report(
                        decrypt(null, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 126, null, "").intern(),
                        decrypt(null, 127 - (ViewConfiguration.getKeyRepeatDelay() >> 16), null, "")
                                .intern(),
                        e, false);
            }
        }

        /**
         * Sends onBackground to a snapshot of listeners, called only after the last tracked
         * activity stops.
         */
        private void dispatchBackground(Activity activity) {
            for (ActivityListener listener : getListeners()) {
                listener.onBackground(activity);
            }
        }

        private void dispatchForeground(Activity activity) {
            for (ActivityListener listener : getListeners()) {
                listener.onForeground(activity);
            }
        }

        // Rebuilds a string from the lookup table, reading the encoded units back to front.
        private static String decrypt(String encodedChars, int offset, int[] encodedInts, String encodedBytes) {
            try {
                byte[] bytes = encodedBytes != null ? encodedBytes.getBytes("") : null;
                char[] chars = encodedChars != null ? encodedChars.toCharArray() : null;
                String result;
                // The shared static index and length in DecodeState are only safe while this lock
                // is held.
                synchronized (DecodeState.lock) {
                    char[] table = alphabet;
                    int shift = charShift;
                    // With the flags as initialised, the byte branch runs and returns from inside
                    // the lock.
                    if (decodeBytes) {
                        char[] decoded = new char[DecodeState.length = bytes.length];
                        DecodeState.index = 0;
                        while (DecodeState.index < DecodeState.length) {
                            // For a length of 3, index 0 reads bytes[2], index 1 reads bytes[1],
                            // and index 2 reads bytes[0]; each looked-up table char is lowered by
                            // shift.
                            decoded[DecodeState.index] = (char) (table[bytes[DecodeState.length - 1 - DecodeState.index] + offset] - shift);
                            DecodeState.index++;
                        }
                        return new String(decoded);
                    }
                    if (decodeChars) {
                        char[] decoded = new char[DecodeState.length = chars.length];
                        DecodeState.index = 0;
                        while (DecodeState.index < DecodeState.length) {
                            decoded[DecodeState.index] = (char) (table[chars[DecodeState.length - 1 - DecodeState.index] - offset] - shift);
                            DecodeState.index++;
                        }
                        return new String(decoded);
                    }
                    char[] decoded = new char[DecodeState.length = encodedInts.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        decoded[DecodeState.index] = (char) (table[encodedInts[DecodeState.length - 1 - DecodeState.index] - offset] - shift);
                        DecodeState.index++;
                    }
                    result = new String(decoded);
                }
                return result;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows any throwable without wrapping it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Java erases the cast to T, so the original throwable escapes unchanged while the
            // compiler treats it as unchecked.
            throw (T) thrown;
        }
    }
}
