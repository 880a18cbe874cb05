/*
 * Runs the ad-quality bridge. It loads network adapters, keeps one wrapper per loaded network
 * instance, forwards SDK events to those wrappers and builds the JSON payloads sent through the
 * request handler. The init call starts either a chain over every known adapter or just the first
 * one. Each adapter load records bridge data, asks the loader for an instance id and creates a
 * wrapper, with a delayed second attempt. Adapter and registry state is read through synchronized
 * getters or copied into locals, because release nulls it from another task; once release has run,
 * init, dispatch and checks do nothing.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdQualityManager {
    /**
     * Low bits of this key are mixed into every char decoded by decode.
     */
    private static long xorKey = 8023077989044355884L;
    /**
     * Source slice table read by decodeTable through the offset and length in its params.
     */
    private static char[] charTable = {};
    /**
     * Set only by release, so once true the manager is shut down and init, dispatch and startCheck
     * return early.
     */
    final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Makes the first init call the only one that starts adapter loading; later calls just post
     * their runnable.
     */
    private boolean initRequested = false;
    /**
     * Kept instances; nulled by release, so readers go through copyWrappers or check for null.
     */
    private volatile List<NetworkAdInfo> adapterWrappers = new ArrayList<>();
    private List<NetworkAdapter> networks = new ArrayList<>();
    /**
     * Bridge data JSON keyed by bridge name, filled by putBridgeData and read by buildPayload and
     * reportEvent.
     */
    private Map<String, JSONObject> jsonData = new HashMap<>();
    /**
     * String values that buildStringPayload copies into its nested object.
     */
    private Map<String, String> stringData = new HashMap<>();
    private NetworkLoader loader;
    private AdRequestHandler requestHandler;
    /**
     * One queue shared by every wrapper that createWrapper builds.
     */
    private TaskQueue taskQueue = new TaskQueue();
    private ISAdQualityInitListener initListener;
    /**
     * Passed into each AdRequestConfig; release sets it to null, so wrappers created afterwards
     * get null.
     */
    private BridgeCallback2 bridgeCallback = BridgeCallback2.getInstance();
    /**
     * Filters by source name; isSourceAllowed checks the app key against them.
     */
    Map<String, AdSourceFilter> sourceFilters = new HashMap();
    String appKey;
    /**
     * Volatile and nulled by release, so each user copies it into a local and checks for null
     * before use.
     */
    volatile AdapterRegistry adapterRegistry;

    /**
     * Wires the request handler to the shared executor and reporter, attaches it to error
     * reporting and adds an interceptor before storing the key, registry and listener.
     */
    public AdQualityManager(NetworkLoader networkLoader, Reporter reporter, String key, AdapterRegistry registry, ISAdQualityInitListener listener) {
        this.loader = networkLoader;
        this.requestHandler = new AdRequestHandler(TaskExecutor.getExecutor(), reporter);
        ErrorReporter.attach(this.requestHandler);
        // For one fixed decoded path the response is replaced by this manager's bridge-data
        // payload.
        this.requestHandler.addInterceptor(new ResponseInterceptor() {
            private static int charOffset = 93;

            @Override
            public final JSONObject onResponse(String path, JSONObject response) {
                JSONObject result = null;
                // Length, shift and rotation come from platform calls on empty or zero input,
                // which give fixed results, so the path compared against is a constant.
                if (path.equals(decodeShifted((ViewConfiguration.getDoubleTapTimeout() >> 16) + 8, false,
                        201 - TextUtils.lastIndexOf("", '0'), "",
                        2 - TextUtils.lastIndexOf("", '0', 0, 0)).intern())) {
                    result = buildPayload();
                }
                // Null for every other path.
                return result;
            }

            // Decodes an obfuscated string literal by shifting, rotating and optionally reversing its chars.
            private static String decodeShifted(int length, boolean reverse, int shift, String source, int rotation) {
                char[] chars = source != null ? source.toCharArray() : null;
                String result;
                // The index and current char live in shared static state, so the lock keeps
                // concurrent decodes from overwriting each other's position.
                synchronized (ShiftDecoderState.lock) {
                    char[] decoded = new char[length];
                    ShiftDecoderState.index = 0;
                    while (ShiftDecoderState.index < length) {
                        ShiftDecoderState.current = chars[ShiftDecoderState.index];
                        decoded[ShiftDecoderState.index] = (char) (ShiftDecoderState.current + shift);
                        // Each char becomes its encoded value plus shift minus charOffset (93).
                        decoded[ShiftDecoderState.index] -= charOffset;
                        ShiftDecoderState.index++;
                    }
                    if (rotation > 0) {
                        ShiftDecoderState.rotation = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        // Rotates left by rotation: for "abcde" and rotation 2 the first two chars
                        // go to the end, giving "cdeab".
                        System.arraycopy(copy, 0, decoded, length - ShiftDecoderState.rotation, ShiftDecoderState.rotation);
                        System.arraycopy(copy, ShiftDecoderState.rotation, decoded, 0, length - ShiftDecoderState.rotation);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        ShiftDecoderState.index = 0;
                        while (ShiftDecoderState.index < length) {
                            reversed[ShiftDecoderState.index] = decoded[length - ShiftDecoderState.index - 1];
                            ShiftDecoderState.index++;
                        }
                        decoded = reversed;
                    }
                    result = new String(decoded);
                }
                return result;
            }
        });
        this.appKey = key;
        this.adapterRegistry = registry;
        this.initListener = listener;
    }

    /**
     * Synchronized so the initRequested check and set happen together.
     */
    public final synchronized void init(final Context context, Runnable runnable) {
        // A released manager ignores init and never runs the runnable.
        if (this.started.get()) {
            return;
        }

        if (!this.initRequested) {
            Logger.d(decode("", Drawable.resolveOpacity(0, 0) + 60337).intern(),
                    decode("", TextUtils.getCapsMode("", 0, 0) + 53299).intern() + IronSourceAdQuality.getSDKVersion() + decodeTable("", new int[]{}, true).intern());
            final AdQualityManager$10 initTask = new AdQualityManager$10(this, runnable, context);
            // When settings are ready and enabled every known adapter is loaded in a chain,
            // otherwise only the first.
            if (this.canInit()) {
                this.loadAllAdapters(context, initTask);
            } else {
                this.loadFirstAdapter(context, initTask);
            }

            this.initRequested = true;
            return;
        }

        // Calls after the first only post the runnable, without loading again.
        TaskExecutor.post(new AdQualityManager$8(runnable));
    }

    public final void setAdListener(ISAdQualityAdListener listener) {
        this.requestHandler.setListener(listener);
    }

    public final void release() {
        synchronized(this) {
            // getAndSet makes release one-shot: a second call sees true and returns.
            if (this.started.getAndSet(true)) {
                return;
            }

            // The registry is captured before the field is nulled below, so the posted task still
            // gets it.
            final AdapterRegistry registry = this.adapterRegistry;
            TaskExecutor.execute(new Task2() {
                @Override
                public final void run() {
                    // Destroys a copy, so the list can change while wrappers are torn down.
                    for (Iterator<NetworkAdInfo> iterator = copyWrappers().iterator(); iterator.hasNext();) {
                        NetworkAdInfo wrapper = iterator.next();
                        wrapper.destroy();
                    }
                    List<NetworkAdInfo> wrappers = getAdapterWrappers();
                    if (wrappers != null) {
                        wrappers.clear();
                    }
                    // After this, copyWrappers returns an empty list and addWrapper returns false.
                    adapterWrappers = null;
                    bridgeCallback = null;
                }
            });
            if (registry != null) {
                TaskExecutor.post(new AdapterRegistry$1(registry));
            }

            this.adapterRegistry = null;
        }
    }

    /**
     * Nests all bridge data under one decoded key; on a JSON error it logs and returns an empty
     * object.
     */
    public final JSONObject buildPayload() {
        try {
            return buildJsonMap(this.getJsonData());
        } catch (JSONException ex) {
            Logger.e(decode("", Color.red(0) + 3671).intern(),
                    decode("", View.MeasureSpec.makeMeasureSpec(0, 0) + 14593).intern(), ex);
            return new JSONObject();
        }
    }

    /**
     * Copies the string map into a nested object under a decoded key; on a JSON error the outer
     * object is returned, possibly without that entry.
     */
    public final JSONObject buildStringPayload() {
        JSONObject json = new JSONObject();
        JSONObject map = new JSONObject();
        try {
            // Keys are copied first so the map can change while this loop reads it.
            Set<String> keys = new HashSet<>(this.getStringData().keySet());
            Iterator<String> iterator = keys.iterator();
            String key;
            while (iterator.hasNext()) {
                key = iterator.next();
                map.put(key, this.getStringData().get(key));
            }

            float length = PointF.length(0.0F, 0.0F);
            json.put(decode("", (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 23369).intern(), map);
            return json;
        } catch (JSONException ex) {
            Logger.e(decode("", View.MeasureSpec.getSize(0) + 3671).intern(),
                    decodeTable("", new int[]{}, true).intern(), ex);
            return json;
        }
    }

    /**
     * The adapter and name lists are copied, because loadChain consumes them by removing from the
     * front.
     */
    private void loadAllAdapters(final Context context, final Task2 callback) {
        this.loadChain(context, new ArrayList<>(AdNetworkChecker.getNetworks()), new ArrayList<>(AdNetworkChecker.getNames()), callback);
    }

    public final void dispatch(String name) {
        this.dispatch(name, new ArrayList<>());
    }

    /**
     * Does nothing after release; otherwise each kept wrapper handles the event in turn.
     */
    public final void dispatch(String name, List<Object> data) {
        if (!this.started.get()) {
            // A copy is iterated so handlers may add or remove wrappers without breaking the loop.
            Iterator<NetworkAdInfo> it = this.copyWrappers().iterator();
            while (it.hasNext()) {
                NetworkAdInfo wrapper = it.next();
                wrapper.handleEvent(name, data);
            }
        }
    }

    /**
     * Null for a null or empty list or a null first entry; groups without a name are skipped by
     * loadNext.
     */
    private static String firstAdapterName(List<NetworkAdapter> networks) {
        String result = null;
        if (networks != null && !networks.isEmpty()) {
            NetworkAdapter first = networks.get(0);
            if (first != null) {
                result = first.getName();
            }

            return result;
        } else {
            return result;
        }
    }

    /**
     * Posts the load of one adapter; the callback is what continues a chain or finishes init.
     */
    private void loadSingle(Context context, NetworkAdapter network, String instanceId, final Task2 callback) {
        TaskExecutor.post(new AdQualityManager$14(this, instanceId, context, network, callback));
    }

    private void loadWithWrapper(Context context, String instanceId, String bridge, NetworkAdapter network, NetworkAdInfo wrapper, boolean retry, BridgeBase bridgeData, Task2 callback) {
        TaskExecutor.execute(new AdQualityManager$7(this, wrapper, network, bridge, retry, callback, instanceId, bridgeData, context));
    }

    /**
     * Returns null for a null id, which tells loadNetwork to skip the wrapper step and run its
     * callback.
     */
    private NetworkAdInfo createWrapper(Context context, String instanceId, BridgeBase bridgeData) {
        NetworkAdInfo result = null;
        if (instanceId != null) {
            AdRequestConfig requestConfig = new AdRequestConfig(instanceId, this.bridgeCallback);
            result = new NetworkAdInfo(context, requestConfig, this.requestHandler, this.taskQueue, bridgeData);
        }

        return result;
    }

    /**
     * Without an ad unit the callback runs at once. Otherwise bridge data is stored and a LOAD
     * event posted, then two paths can reach loadWithWrapper: the loader's result (retry false)
     * and a delayed task using the id load returned (retry true).
     */
    private void loadNetwork(final Context context, final String instanceId, final String bridge, final NetworkAdapter network, final Task2 callback) {
        NetworkConfig.AdUnit unit = network.getAdUnit();
        if (unit != null) {
            final BridgeBase bridgeData = network.getBridgeData();
            // Stored under bridge so buildPayload and reportEvent can find it by that name.
            this.putBridgeData(bridge, bridgeData);
            AdapterRegistry registry = this.adapterRegistry;
            if (registry != null) {
                TaskExecutor.post(new EventReportTask2(registry, bridge, AdapterEntry.Action.LOAD));
            }

            final String loadedId = this.loader.load(unit, new ProductInfo() {
                @Override
                public final void onResult(String s) {
                    NetworkAdInfo wrapper = createWrapper(context, s, bridgeData);
                    loadWithWrapper(context, instanceId, bridge, network, wrapper, false, bridgeData, callback);
                }
            });
            // The delay is 0 or 2000 ms from computeDelay; with a null returned id this path only
            // runs the callback.
            TaskExecutor.executeDelayed(new Task2() {
                @Override
                public final void run() {
                    NetworkAdInfo retryWrapper = createWrapper(context, loadedId, bridgeData);
                    if (retryWrapper != null) {
                        loadWithWrapper(context, instanceId, bridge, network, retryWrapper, true, bridgeData, callback);
                    } else {
                        TaskExecutor.execute(callback);
                    }
                }
            }, this.computeDelay(unit));
        } else {
            TaskExecutor.execute(callback);
        }
    }

    /**
     * After release, or with no registry, no CHECK event or check task is posted.
     */
    private void startCheck(NetworkAdInfo wrapper, String instanceId) {
        if (!this.started.get()) {
            String name = wrapper.getName();
            AdapterRegistry registry = this.adapterRegistry;
            if (registry != null) {
                TaskExecutor.post(new EventReportTask2(registry, name, AdapterEntry.Action.CHECK));
                TaskExecutor.post(new AdNetworkCheckTask(this, wrapper, name, instanceId));
            }
        }
    }

    /**
     * Reports success when the registry verifies against canInit, otherwise a connector load
     * timeout; after release nothing is reported.
     */
    final synchronized void checkInitTimeout() {
        AdapterRegistry registry = this.adapterRegistry;
        if (registry != null) {
            if (registry.verify(this.canInit())) {
                this.getInitListener().adQualitySdkInitSuccess();
                return;
            }

            this.getInitListener().adQualitySdkInitFailed(ISAdQualityInitError.CONNECTOR_LOAD_TIMEOUT,
                    decode("", TextUtils.getOffsetBefore("", 0) + 60703).intern());
        }

    }

    /**
     * Builds a name object and adds the instance id; a JSON error only logs, leaving the object
     * with the name alone.
     */
    private static JSONObject buildWrapperJson(NetworkAdInfo networkAdInfo) {
        JSONObject object = wrapString(networkAdInfo.getNetworkName());

        try {
            object.put(JsonKeys.INSTANCE_ID, networkAdInfo.getInstanceId());
        } catch (JSONException ex) {
            Logger.e(decode("", 3671 - Color.argb(0, 0, 0, 0)).intern(),
                    decode("", View.getDefaultSize(0, 0) + 45943).intern(), ex);
        }

        return object;
    }

    /**
     * A null bridge leaves jsonData unchanged.
     */
    private void putBridgeData(String instance, BridgeBase bridge) {
        if (bridge != null) {
            String bridgeData = bridge.getData();
            this.getJsonData().put(instance, wrapString(bridgeData));
        }
    }

    /**
     * On a JSON error the object is returned empty after logging.
     */
    private static JSONObject wrapString(String value) {
        JSONObject result = new JSONObject();

        try {
            result.put(JsonKeys.NAME, value);
        } catch (JSONException ex) {
            Logger.e(decode("", 3671 - ExpandableListView.getPackedPositionGroup(0L)).intern(),
                    decode("", 45942 - TextUtils.indexOf("", '0', 0)).intern(), ex);
        }

        return result;
    }

    /**
     * 2000 ms in test mode or when the loader cannot load the unit yet, else 0, so normal loads
     * retry at once.
     */
    private long computeDelay(NetworkConfig.AdUnit unit) {
        long result = 0L;
        if (SdkSettings.getInstance().isTestMode()) {
            result = 2000L;
        } else if (unit != null && !this.loader.canLoad(unit)) {
            result = 2000L;
        }

        return result;
    }

    /**
     * A version equal to the decoded constant passes; an empty or null one fails; any other must
     * lie between the wrapper's min and max inclusive, reading compareVersions as a sign. With min
     * "1.0" and max "2.0", "2.1" compares above max and fails.
     */
    private static boolean isVersionAllowed(NetworkAdInfo networkAdInfo, String versionString) {
        boolean result = true;
        if (!decodeTable("", new int[]{}, true).intern().equals(versionString)) {
            if (!TextUtils.isEmpty(versionString)) {
                if (StringHelper.compareVersions(versionString, networkAdInfo.getMinVersion()) < 0) {
                    result = false;
                } else if (StringHelper.compareVersions(versionString, networkAdInfo.getMaxVersion()) > 0) {
                    result = false;
                }
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * No required version means any SDK version passes; otherwise the SDK version must not be
     * below it.
     */
    private static boolean isSdkVersionOk(NetworkAdInfo wrapper) {
        boolean result = true;
        String requiredSdkVersion = wrapper.getRequiredSdkVersion();
        if (requiredSdkVersion != null) {
            if (StringHelper.compareVersions(IronSourceAdQuality.getSDKVersion(), requiredSdkVersion) < 0) {
                result = false;
            }
        }

        return result;
    }

    static boolean isSdkReady() {
        return SdkSettings.getInstance().isLoaded();
    }

    private void loadFirstAdapter(Context context, Task2 taskToRun) {
        this.loadSingle(context, AdNetworkChecker.getFirstNetwork(), AdNetworkChecker.getFirstName(), taskToRun);
    }

    /**
     * False when no filter exists for the name; otherwise the filter decides on the app key.
     */
    private boolean isSourceAllowed(String sourceName) {
        boolean result = false;
        if (this.sourceFilters.containsKey(sourceName)) {
            AdSourceFilter adSourceFilter = this.sourceFilters.get(sourceName);
            String s = this.appKey;
            result = adSourceFilter.accepts(s);
        }

        return result;
    }

    /**
     * When settings are not enabled a follow-up task is scheduled after the retry delay; the group
     * map is then handed to a posted task either way.
     */
    private void startLoading(Context context) {
        if (!this.isInitNeeded()) {
            TaskExecutor.executeDelayed(new AdQualityManager$11(this), SdkSettings.getInstance().getRetryDelay());
        }

        Map<String, List<NetworkAdapter>> networks = AdNetworkChecker.getGroups();
        TaskExecutor.post(new AdQualityManager$12(this, context, networks));
    }

    /**
     * Each call removes one group in map iteration order. Groups with no first name are dropped
     * and the loop goes on; when the map is empty the runnable is run through a task.
     */
    private void loadNext(Context context, Map<String, List<NetworkAdapter>> networks, Runnable runnable) {
        while (networks != null && networks.size() > 0) {
            final String token = networks.keySet().iterator().next();
            final List<NetworkAdapter> adapters = networks.remove(token);
            final String name = firstAdapterName(adapters);
            if (name != null) {
                AdapterRegistry registry = this.adapterRegistry;
                if (registry != null) {
                    // The registry learns the name before the group's background task starts.
                    registry.register(name);
                }

                TaskExecutor.executeBackground(new AdQualityManager$17(this, name, context, token, adapters, networks, runnable));
                // When settings are not enabled the next group starts right away by recursion;
                // otherwise this returns after one group, and later groups load only if loadNext
                // is called again, as the static overload allows.
                if (!this.isInitNeeded()) {
                    this.loadNext(context, networks, runnable);
                }

                return;
            }
        }

        TaskExecutor.execute(new AdQualityManager$1(runnable));
    }

    /**
     * Pops one adapter and one name from the front of the two parallel lists, so they must be the
     * same length. The continuation task carries the rest, and only the last load gets taskToRun.
     * With an empty list nothing is loaded and taskToRun is not run.
     */
    final void loadChain(final Context context, final List<NetworkAdapter> networkAdapters, final List<String> networks, final Task2 taskToRun) {
        if (!networkAdapters.isEmpty()) {
            final NetworkAdapter adapter = networkAdapters.remove(0);
            String network = networks.remove(0);
            Task2 task;
            if (!networkAdapters.isEmpty()) {
                task = new AdQualityManager$15(this, context, networkAdapters, networks, taskToRun);
            } else {
                task = taskToRun;
            }

            this.loadSingle(context, adapter, network, task);
        }
    }

    /**
     * Wrappers whose filter accepts the app key are collected first and then, one by one, logged,
     * reported, handed to a task and removed from the kept list.
     */
    final void removeDisabled() {
        List<NetworkAdInfo> removed = new ArrayList<>();

        Iterator<NetworkAdInfo> networkAdIt = this.copyWrappers().iterator();
        while (networkAdIt.hasNext()) {
            NetworkAdInfo network = networkAdIt.next();
            if (this.isSourceAllowed(network.getName())) {
                removed.add(network);
            }
        }

        networkAdIt = removed.iterator();
        while (networkAdIt.hasNext()) {
            NetworkAdInfo network = networkAdIt.next();
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            Logger.d(decode("", 3672 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern(),
                    decode("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 20663).intern() + network.getLabel() + decodeTable("", new int[]{}, true).intern());
            String name = network.getName();
            // Marks the stored bridge-data object for this name, which later payloads include.
            this.reportEvent(name, this.getJsonData().get(name));
            TaskExecutor.execute(new AdQualityManager$6(network));
            this.getAdapterWrappers().remove(network);
        }

    }

    /**
     * Reads the enabled flag from settings under this manager's lock.
     */
    final synchronized boolean isInitNeeded() {
        return SdkSettings.getInstance().isEnabled();
    }

    /**
     * True only when settings are both ready and enabled.
     */
    private boolean canInit() {
        synchronized(this) {
            if (SdkSettings.getInstance().isReady()) {
                return this.isInitNeeded();
            } else {
                return false;
            }
        }
    }

    /**
     * Posts a REPORT event, then sets a decoded flag to true inside data itself, so the object
     * held in jsonData changes; a JSON error is ignored.
     */
    final void reportEvent(String name, JSONObject data) {
        AdapterRegistry registry = this.adapterRegistry;
        if (registry != null) {
            TaskExecutor.post(new EventReportTask2(registry, name, AdapterEntry.Action.REPORT));
        }

        if (data != null) {
            try {
                float maxVolume = AudioTrack.getMaxVolume();
                data.put(decode("", (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 39798).intern(), true);
            } catch (JSONException ex) {
                return;
            }
        }

    }

    final void loadGroup(Context context, String token, String instanceId, List<NetworkAdapter> adapters, Task2 callback) {
        TaskExecutor.execute(new AdQualityManager$5(this, instanceId, context, token, adapters, callback));
    }

    /**
     * Note the argument order: token goes in as loadNetwork's instanceId and instanceId as its
     * bridge name.
     */
    private void loadEach(Context context, String token, String instanceId, List<NetworkAdapter> adapters, Task2 callback) {
        Iterator<NetworkAdapter> iter = adapters.iterator();

        while (iter.hasNext()) {
            this.loadNetwork(context, token, instanceId, iter.next(), callback);
        }

    }

    final synchronized List<NetworkAdInfo> getAdapterWrappers() {
        return this.adapterWrappers;
    }

    final synchronized List<NetworkAdapter> getNetworks() {
        return this.networks;
    }

    final synchronized Map<String, JSONObject> getJsonData() {
        return this.jsonData;
    }

    final synchronized Map<String, String> getStringData() {
        return this.stringData;
    }

    /**
     * Returns a snapshot, or an empty list after release, so callers can iterate without the lock.
     */
    private List<NetworkAdInfo> copyWrappers() {
        return this.adapterWrappers != null ? new ArrayList<>(this.adapterWrappers) : new ArrayList<>();
    }

    /**
     * Keys are lower-cased, so two keys differing only in case land on one entry, and the last one
     * iterated wins.
     */
    private static JSONObject buildJsonMap(Map<String, JSONObject> map) throws JSONException {
        JSONObject json = new JSONObject();
        JSONObject payload = new JSONObject();
        Set<String> keys = new HashSet<>(map.keySet());
        Iterator<String> it = keys.iterator();

        while (it.hasNext()) {
            String key = it.next();
            JSONObject jsonEntry = map.get(key);
            payload.put(key.toLowerCase(), jsonEntry);
        }

        json.put(decode("", (ViewConfiguration.getTouchSlop() >> 8) + 31793).intern(), payload);
        return json;
    }

    /**
     * Synchronized like the other getters, so the listener is read under the same lock.
     */
    public final synchronized ISAdQualityInitListener getInitListener() {
        return this.initListener;
    }

    // Decodes an obfuscated string literal by XOR with the position and key.
    private static String decode(String source, int multiplier) {
        char[] chars = source != null ? source.toCharArray() : null;
        String result;
        synchronized (XorDecoderState.lock) {
            XorDecoderState.multiplier = multiplier;
            char[] decoded = new char[chars.length];
            XorDecoderState.index = 0;
            while (XorDecoderState.index < chars.length) {
                // Each char is XORed with its index times multiplier and with the key; the cast to
                // char keeps the low 16 bits.
                decoded[XorDecoderState.index] = (char) (int) (chars[XorDecoderState.index] ^ XorDecoderState.index * XorDecoderState.multiplier ^ xorKey);
                XorDecoderState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }

    // Decodes an obfuscated string literal from the shared char table; params are offset, length, shift and rotation.
    private static String decodeTable(String source, int[] params, boolean reverse) {
        // Steps run in a fixed order: copy a table slice, unpack with bits, rotate, reverse, then
        // subtract the shift.
        try {
            byte[] bits = source != null ? source.getBytes("") : null;
            String result;
            synchronized (TableDecoderState.lock) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = charTable;
                char[] decoded = new char[length];
                System.arraycopy(table, offset, decoded, 0, length);
                if (bits != null) {
                    char[] unpacked = new char[length];
                    TableDecoderState.index = 0;
                    char previous = '\0';
                    while (TableDecoderState.index < length) {
                        if (bits[TableDecoderState.index] == 1) {
                            // Each unpacked char is twice the stored value plus its bit, minus the
                            // previous unpacked char: stored 3 with bit 1 after 0 gives 7, then
                            // stored 5 with bit 0 gives 10 - 7 = 3.
                            unpacked[TableDecoderState.index] = (char) ((decoded[TableDecoderState.index] << 1) + 1 - previous);
                        } else {
                            unpacked[TableDecoderState.index] = (char) ((decoded[TableDecoderState.index] << 1) - previous);
                        }
                        previous = unpacked[TableDecoderState.index];
                        TableDecoderState.index++;
                    }
                    decoded = unpacked;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(decoded, 0, copy, 0, length);
                    int remaining = length - rotation;
                    System.arraycopy(copy, 0, decoded, remaining, rotation);
                    System.arraycopy(copy, rotation, decoded, 0, remaining);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    TableDecoderState.index = 0;
                    while (TableDecoderState.index < length) {
                        reversed[TableDecoderState.index] = decoded[length - TableDecoderState.index - 1];
                        TableDecoderState.index++;
                    }
                    decoded = reversed;
                }
                if (shift > 0) {
                    TableDecoderState.index = 0;
                    while (TableDecoderState.index < length) {
                        decoded[TableDecoderState.index] = (char) (decoded[TableDecoderState.index] - params[2]);
                        TableDecoderState.index++;
                    }
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable thrown) {
            // Any failure, checked or not, is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Access for the SDK's tasks and the steps of init, which run outside this class.

    final JSONObject getBaseInfo() {
        return buildPayload();
    }

    final JSONObject getOptionalInfo() {
        return buildStringPayload();
    }

    /**
     * The manager argument is not used; the JSON comes from the wrapper alone.
     */
    static JSONObject buildJson(AdQualityManager manager, NetworkAdInfo networkAdInfo) {
        return buildWrapperJson(networkAdInfo);
    }

    static Map<String, JSONObject> getCache(AdQualityManager manager) {
        return manager.getJsonData();
    }

    static Map<String, String> getStatusMap(AdQualityManager manager) {
        return manager.getStringData();
    }

    static AdapterRegistry getRegistry(AdQualityManager manager) {
        return manager.adapterRegistry;
    }

    static List<NetworkAdInfo> getPending(AdQualityManager manager) {
        return manager.getAdapterWrappers();
    }

    static AtomicBoolean getStopped(AdQualityManager manager) {
        return manager.started;
    }

    /**
     * True means the filter accepts the app key; removeDisabled drops wrappers for which this
     * holds.
     */
    static boolean isBlocked(AdQualityManager manager, String sourceName) {
        return manager.isSourceAllowed(sourceName);
    }

    static boolean isEnabled() {
        return isSdkReady();
    }

    /**
     * Both the network version range and the required SDK version must pass.
     */
    static boolean matches(NetworkAdInfo networkAdInfo, String versionString) {
        return isVersionAllowed(networkAdInfo, versionString) && isSdkVersionOk(networkAdInfo);
    }

    /**
     * Starts an ad unit of a network on every loaded network instance.
     */
    static void runInit(AdQualityManager manager, String networkKey, String sdkName, String adUnit, String adType, JSONObject info) {
        // Receivers get the values in this order: sdk name, ad unit, ad type, info.
        List<Object> data = new ArrayList<>();
        data.add(sdkName);
        data.add(adUnit);
        data.add(adType);
        data.add(info);
        manager.dispatch(networkKey, data);
    }

    static void loadNetwork(AdQualityManager manager, Context context, String instanceId, NetworkAdapter network, Task2 callback) {
        // The instance id serves as both instance id and bridge name.
        manager.loadNetwork(context, instanceId, instanceId, network, callback);
    }

    static void loadEach(AdQualityManager manager, Context context, String token, String instanceId, List<NetworkAdapter> adapters, Task2 callback) {
        manager.loadEach(context, token, instanceId, adapters, callback);
    }

    static void loadNext(AdQualityManager manager, Context context, Map<String, List<NetworkAdapter>> networks, Runnable runnable) {
        manager.loadNext(context, networks, runnable);
    }

    /**
     * Keeps a network instance once, and starts its check; false when the instance was kept
     * before.
     */
    static boolean addWrapper(AdQualityManager manager, NetworkAdInfo wrapper, String instanceId) {
        List<NetworkAdInfo> wrappers = manager.getAdapterWrappers();
        // After release the list is null and nothing is added.
        if (wrappers == null) {
            return false;
        }
        // The duplicate check and add share the manager lock, which the synchronized getters also
        // use, so two equal ids cannot both be added.
        synchronized (manager) {
            for (NetworkAdInfo kept : wrappers) {
                if (kept.getId().equals(wrapper.getId())) {
                    return false;
                }
            }
            wrappers.add(wrapper);
        }
        // Runs outside the lock, since startCheck only posts tasks.
        manager.startCheck(wrapper, instanceId);
        return true;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked throwable escapes undeclared; the return type lets
        // callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
