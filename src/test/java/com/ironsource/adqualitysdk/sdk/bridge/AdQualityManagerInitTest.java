/*
 * Checks, under Robolectric, what AdQualityManager's init timeout check tells its listener as
 * registered ad networks report in. Each test builds its own registry and manager, registers
 * adapter names, runs report tasks, then calls checkInitTimeout, and asserts the callbacks in
 * order.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdQualityManagerInitTest {

    /**
     * Callbacks in arrival order: "success", or the failure's enum name.
     */
    private final List<String> results = new ArrayList<>();
    private final ISAdQualityInitListener listener = new ISAdQualityInitListener() {
        @Override
        public void adQualitySdkInitSuccess() {
            results.add("success");
        }

        @Override
        public void adQualitySdkInitFailed(ISAdQualityInitError error, String message) {
            results.add(error.name());
        }
    };

    @Test
    public void initEndsInFailureUntilTheNetworksAreReadyThenInSuccess() {
        AdapterRegistry registry = new AdapterRegistry();
        AdQualityManager manager = new AdQualityManager(null, (event, data) -> { }, "app", registry, listener);
        // The default adapter's name, lowercased, is the network both tests register and report
        // for.
        String first = AdNetworkChecker.getDefaultAdapterName().toLowerCase();
        registry.register(first);
        registry.register("other");

        // No network has reported yet, so the test expects the timeout failure here.
        manager.checkInitTimeout();
        new EventReportTask(registry, first, AdEventTypes.Event.REPORTED).run();
        new EventReportTask2(registry, "other", AdEventTypes.Kind.DEFAULT).run();
        // Both networks have now reported, so this second check is expected to succeed.
        manager.checkInitTimeout();

        assertEquals(List.of("CONNECTOR_LOAD_TIMEOUT", "success"), results);
    }

    @Test
    public void initSucceedsWhenTheListedNetworkIsReadyAndNoOtherIsRegistered() {
        AdapterRegistry registry = new AdapterRegistry();
        AdQualityManager manager = new AdQualityManager(null, (event, data) -> { }, "app", registry, listener);
        String first = AdNetworkChecker.getDefaultAdapterName().toLowerCase();
        registry.register(first);

        new EventReportTask(registry, first, AdEventTypes.Event.REPORTED).run();
        manager.checkInitTimeout();

        assertEquals(List.of("success"), results);
    }
}
