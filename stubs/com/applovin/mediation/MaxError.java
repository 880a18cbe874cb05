// Stand-in for com.applovin.mediation.MaxError of the AppLovin MAX ad SDK: a load or display failure.
package com.applovin.mediation;

public interface MaxError {
    /** MAX's code for "no fill". */
    int NO_FILL = 204;

    int getCode();

    String getMessage();
}
