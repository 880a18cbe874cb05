/*
 * Describes one network the SDK may load as an immutable pair: a name, and the class whose
 * presence marks that network's SDK. NetworkLoader takes these units in canLoad and load, and the
 * outer class only holds the nested type.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * How the SDK loads its networks.
 */
public final class NetworkConfig {
    private NetworkConfig() {
    }

    /**
     * A network to load: its name and the SDK class that shows the network's SDK is present.
     */
    public static final class AdUnit {
        private final String name;
        private final Class<?> sdkClass;

        /**
         * The constructor is package-private, so units are made only within this package, and
         * neither argument is checked for null.
         */
        AdUnit(String name, Class<?> sdkClass) {
            this.name = name;
            this.sdkClass = sdkClass;
        }

        public String getName() {
            return name;
        }

        public Class<?> getSdkClass() {
            return sdkClass;
        }
    }
}
