package pellevan.saykit.core

import com.google.gson.annotations.SerializedName

/** The server's answer to an acknowledgement. */
internal data class AckResponse(@SerializedName("success") val success: Boolean = false)
