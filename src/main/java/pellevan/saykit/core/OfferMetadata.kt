package pellevan.saykit.core

import com.google.gson.annotations.SerializedName

/** Where an offer comes from (the place the game shows it). */
data class OfferMetadata(@SerializedName("origin") val origin: String? = null)
