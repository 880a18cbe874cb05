package pellevan.saypromo.model.dto

/** What the token tells the bid server about the device and app. */
class TokenDto(
    val idfa: String,
    val idfv: String,
    val time: String,
    val os: String,
    val sdkVersion: Int,
    val apiVersion: String,
    val bundle: String,
    val deviceName: String,
    val deviceOs: String,
    val locale: String,
    val height: Int,
    val width: Int,
)
