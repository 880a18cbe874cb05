/*
 * Holds the manager, network key, SDK name, ad type and info for one network start. start queues
 * one InitFailureTask per ad unit on the TaskExecutor, each holding this task and its unit.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONObject;

/**
 * The start of a network's ad units: each unit is started on the worker, and one that fails is
 * reported without stopping the others.
 */
final class InitTask {
    final AdQualityManager manager;
    final String networkKey;
    final String sdkName;
    final String adType;
    final JSONObject info;

    InitTask(AdQualityManager manager, String networkKey, String sdkName, String adType, JSONObject info) {
        this.manager = manager;
        this.networkKey = networkKey;
        this.sdkName = sdkName;
        this.adType = adType;
        this.info = info;
    }

    void start(List<String> adUnits) {
        for (String adUnit : adUnits) {
            // Each unit gets its own task, so units run independently of each other; an empty list
            // queues nothing.
            TaskExecutor.execute(new InitFailureTask(this, adUnit));
        }
    }
}
