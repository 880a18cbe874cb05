/*
 * Turns a Google Mobile Ads AdError into this module's AdLoadError, keeping the raw error, the ad
 * unit id, the code and the message. The constructor reads the code once and sets the no-fill,
 * internal and timeout flags that the AdLoadError getters return. The network is always Admob, and
 * the error never reports itself as rewarded.
 */
package pellevan.saykit.core;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;

public final class AdmobAdError implements AdLoadError {
    public final String adUnitId;
    public final int code;
    public final AdError gmaError;
    public final boolean isInternalError;
    public final boolean isNoFill;
    public final boolean isTimeoutOrNoInternet;
    public final String message;
    public final MediationType network;

    /**
     * The AdError must not be null, since getCode and getMessage are called on it right away; the
     * flags are fixed at construction and never change after that.
     */
    public AdmobAdError(AdError adError, String adUnitId) {
        this.gmaError = adError;
        this.adUnitId = adUnitId;
        this.network = MediationType.Admob;
        int errorCode = adError.getCode();
        this.code = errorCode;
        this.message = adError.getMessage();
        boolean noFill = false;
        // Codes 3 and 9 mark no fill, code 0 internal, code 2 timeout; any other code sets
        // none of the three flags.
        if (errorCode == AdRequest.ERROR_CODE_NO_FILL || errorCode == 9) {
            // Two codes share this flag. A no-fill check therefore has to use isNoFillError rather
            // than compare the code with one constant.
            noFill = true;
        }
        this.isNoFill = noFill;
        this.isInternalError = errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR;
        this.isTimeoutOrNoInternet = errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR;
    }

    @Override
    public final String getAdUnitId() {
        return this.adUnitId;
    }

    @Override
    public final int getCode() {
        return this.code;
    }

    @Override
    public final MediationType getNetwork() {
        return this.network;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }

    @Override
    public final boolean isNoFillError() {
        return this.isNoFill;
    }

    @Override
    public final boolean isRewarded() {
        // Always false, so callers cannot tell a rewarded load from this error.
        return false;
    }

    @Override
    public final boolean isInternal() {
        return this.isInternalError;
    }

    @Override
    public final boolean isTimeout() {
        return this.isTimeoutOrNoInternet;
    }

    @Override
    public final String toString() {
        // For example, code 3 with message "No fill" prints AdmobAdError(code=3, message='No
        // fill', gma=...), and the raw AdError's own toString fills the gma part.
        return "AdmobAdError(code=" + this.code + ", message='" + this.message + "', gma=" + this.gmaError + ")";
    }
}
