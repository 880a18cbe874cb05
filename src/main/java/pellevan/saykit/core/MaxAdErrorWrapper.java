/*
 * Adapts an AppLovin MaxError to the LoadError interface, copying code and message and deriving
 * every flag once in the constructor, so the getters only return stored values.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxError;

import pellevan.shared.util.StringKt;

public final class MaxAdErrorWrapper implements LoadError {

    public final String adUnitId;
    public final MediationType network;
    public final int code;
    public final String message;
    public final Integer mediatedCode;
    public final String mediatedMessage;
    public final boolean isNoFill;
    public final boolean isNetworkError;
    public final boolean isNoAd;
    public final boolean isExpired;

    public MaxAdErrorWrapper(MaxError error, String str) {
        this.adUnitId = str;
        this.network = MediationType.Max;
        this.code = error.getCode();
        this.message = error.getMessage();
        Integer mediatedNetworkCode = error.getMediatedNetworkErrorCode();
        // Nonpositive mediated codes become null: 0 or -1 reports no mediated code, while 3 stays
        // 3.
        this.mediatedCode = mediatedNetworkCode.intValue() <= 0 ? null : mediatedNetworkCode;

        String error2 = error.getMediatedNetworkErrorMessage();
        // A missing mediated message stays null; otherwise StringKt.getTrimOrNullIfBlank decides
        // the stored text.
        this.mediatedMessage = (error2 != null) ? StringKt.getTrimOrNullIfBlank(error2) : null;

        // Each flag is a plain code match: -5001 or 204 sets isNoFill, -1001 or -1009 sets
        // isNetworkError, -23 sets isNoAd and -5603 sets isExpired; any other code leaves all four
        // false.
        this.isNoFill = (this.code == -5001) || (this.code == 204);
        this.isNetworkError = (this.code == -1001) || (this.code == -1009);

        this.isNoAd = (this.code == -23);
        this.isExpired = (this.code == -5603);
    }

    @Override
    public final Integer getMediatedCode() {
        return this.mediatedCode;
    }

    @Override
    public final String getMediatedMessage() {
        return this.mediatedMessage;
    }

    @Override
    public final boolean isExpiredError() {
        return this.isExpired;
    }

    @Override
    public final boolean isNoFillError() {
        return this.isNoFill;
    }

    @Override
    public final boolean isNetworkErrorFlag() {
        return isNetworkError;
    }

    @Override
    public final boolean isNoAdFlag() {
        return isNoAd;
    }

    @Override
    public final MediationType getNetwork() {
        return network;
    }

    @Override
    public final String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public final int getCode() {
        return code;
    }

    @Override
    public final String getMessage() {
        return message;
    }

    @Override
    public final String toString() {
        // Only code and message appear; ad unit, network and mediated details are left out.
        return "MaxAdError(code=" + this.code + ", message='" + this.message + "')";
    }
}
