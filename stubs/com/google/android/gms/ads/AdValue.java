// Stand-in for com.google.android.gms.ads.AdValue of the Google Mobile Ads SDK (AdMob): what an impression paid, in US dollars.
package com.google.android.gms.ads;

public final class AdValue {
    public interface PrecisionType {
        int UNKNOWN = 0;
        int ESTIMATED = 1;
        int PUBLISHER_PROVIDED = 2;
        int PRECISE = 3;
    }

    private final int precisionType;
    /**
     * There is no getCurrencyCode, which the SDK's AdValue has.
     */
    private final long valueMicros;

    public AdValue(int precisionType, long valueMicros) {
        this.precisionType = precisionType;
        this.valueMicros = valueMicros;
    }

    public int getPrecisionType() { return precisionType; }

    public long getValueMicros() { return valueMicros; }
}
