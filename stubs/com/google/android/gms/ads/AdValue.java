// Stand-in for com.google.android.gms.ads.AdValue of the Google Mobile Ads SDK (AdMob): what an impression paid.
package com.google.android.gms.ads;

public class AdValue {
    /** AdMob's precision for a value the network estimated. */
    public static final int ESTIMATED = 1;

    private final long valueMicros;
    private final String currencyCode;
    private final int precisionType;

    public AdValue(long valueMicros, String currencyCode, int precisionType) {
        this.valueMicros = valueMicros;
        this.currencyCode = currencyCode;
        this.precisionType = precisionType;
    }

    public long getValueMicros() { return valueMicros; }

    public String getCurrencyCode() { return currencyCode; }

    public int getPrecisionType() { return precisionType; }
}
