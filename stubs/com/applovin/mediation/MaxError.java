// Stand-in for com.applovin.mediation.MaxError of the AppLovin MAX ad SDK: a load or display failure.
package com.applovin.mediation;

public interface MaxError {
    /** MAX's code for "no fill". */
    int NO_FILL = 204;

    int getCode();

    String getMessage();

    /** The code of the network MAX mediated to; -1 as the stand-in mediates to none. */
    default int getMediatedNetworkErrorCode() {
        return -1;
    }

    default String getMediatedNetworkErrorMessage() {
        return "";
    }
}
