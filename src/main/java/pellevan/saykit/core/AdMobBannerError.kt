package pellevan.saykit.core

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

/** An AdMob load error as a LoadError. */
internal class AdMobBannerError(error: LoadAdError, private val adUnitId: String) : LoadError {
    private val code = error.code
    private val message = error.message

    override fun getAdUnitId(): String = adUnitId
    override fun getNetwork(): MediationType = MediationType.Admob
    override fun getCode(): Int = code
    override fun getMessage(): String = message
    override fun getMediatedCode(): Int? = null
    override fun getMediatedMessage(): String? = null
    override fun isNoFillError(): Boolean = code == AdRequest.ERROR_CODE_NO_FILL
    override fun isNetworkErrorFlag(): Boolean = code == AdRequest.ERROR_CODE_NETWORK_ERROR
    override fun isNoAdFlag(): Boolean = false
    override fun isExpiredError(): Boolean = false
    override fun toString(): String = "AdMobError(code=$code, message='$message')"
}
