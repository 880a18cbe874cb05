/*
 * Builds a token string asynchronously and delivers it through a callback. load launches a
 * coroutine on the work context with ignoreErrorCoroutineContext added. That coroutine collects
 * version, screen, app, device, advertising-id and time values into a TokenDto, serializes it
 * through jsonManager, Base64-encodes the text and passes it to onSuccess. If any of those steps
 * throws, the coroutine instead reports one fixed message to onError and returns. All
 * collaborators come from Dependencies, which the returned object delegates to.
 */
package pellevan.saypromo.common

import kotlinx.coroutines.launch
import pellevan.saypromo.SayPromoTokenCallback
import pellevan.saypromo.model.dto.TokenDto
import pellevan.shared.util.checkIsActive
import pellevan.shared.util.ignoreErrorCoroutineContext
import pellevan.shared.util.throwIfCancel

@Suppress("FunctionName")
internal fun TokenLoader(dependencies: TokenLoader.Dependencies): TokenLoader {
    return object : TokenLoader, TokenLoader.Dependencies by dependencies {
        override fun load(callback: SayPromoTokenCallback) {
            coroutineScope.launch(coroutineContexts.work + ignoreErrorCoroutineContext) {
                val token: String = try {
                    val tokenDto = createTokenDto()
                    val tokenDtoString = jsonManager.serializeTokenDto(tokenDto)
                    base64Manager.encode(tokenDtoString)
                } catch (t: Throwable) {
                    t.throwIfCancel()
                    checkIsActive()
                    callback.onError("Failed to generate token")
                    return@launch
                }

                checkIsActive()
                callback.onSuccess(token)
            }
        }

        private suspend fun createTokenDto(): TokenDto {
            checkIsActive()

            // The screen is read once, so height and width come from the same value.
            val screen = deviceInfo.screen
            // A null device name or build id is sent as an empty string. The time field is
            // currentDuration formatted by dateTimeFormatter.
            return TokenDto(
                apiVersion = apiVersion.value,
                sdkVersion = sdkVersion.code,
                height = screen.height,
                width = screen.width,
                bundle = appInfo.packageName,
                deviceName = deviceInfo.name ?: "",
                deviceOs = deviceInfo.buildId ?: "",
                idfa = advertisingIdManager.getOrLoad(),
                idfv = deviceIdManager.value,
                locale = deviceInfo.locale,
                os = deviceInfo.os,
                time = dateTimeFormatter.format(currentDuration.value),
            )
        }
    }
}
