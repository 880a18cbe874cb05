/*
 * Loads one ad and turns it into AdData. load first syncs the debug flag and awaits the
 * advertising id, then takes one of two routes: a supplied bid string is decoded with
 * base64Manager, otherwise a response is downloaded from a URL built from the placement id. Both
 * routes end in parseResponse. parseResponse turns an empty or unfilled response into NoFill and
 * maps a filled one. Parse failures are logged as debug events and rethrown unchanged.
 */
package pellevan.saypromo.common

import pellevan.saypromo.SayPromoThrowable
import pellevan.saypromo.model.data.AdData
import pellevan.saypromo.model.data.AdParamsData
import pellevan.saypromo.model.dto.AdResponseDto
import pellevan.saypromo.util.asFormattedMessage
import pellevan.shared.util.asString
import pellevan.shared.util.checkIsActive
import pellevan.shared.util.trimOrNullIfBlank

/**
 * Every Dependencies member is delegated to the given instance, so the managers used below are
 * reached as members of this object.
 */
internal fun AdLoader(dependencies: AdLoader.Dependencies): AdLoader =
    object :
        AdLoader,
        AdLoader.Dependencies by dependencies {
        override suspend fun load(data: AdParamsData, bid: String?): AdData {
            checkIsActive()
            // debugFlag may already be on from an earlier response, because parseResponse enables
            // it globally.
            data.isDebug = debugFlag.isDebug
            // The returned value is unused; the call is only awaited before either route runs.
            advertisingIdManager.getOrLoad()
            // A non-null bid means no network request is made.
            return if (bid != null) {
                eventsManager.trackDebug(data,"init_with_bid")
                loadFromBid(data, bid)
            } else {
                eventsManager.trackDebug(data,"init_without_bid")
                loadFromServer(data)
            }
        }

        private suspend fun loadFromBid(data: AdParamsData, bid: String): AdData {
            try {
                eventsManager.trackDebug(data,"parse_bid_started")
                val adData = base64Manager.decode(bid)
                    .let { parseResponse(data, it) }
                // Unlike the server route, the raw bid is attached to the success event.
                eventsManager.trackDebug(data,"parse_bid_finished", bid)
                return adData
            } catch (throwable: Throwable) {
                val errorMessage = throwable.asFormattedMessage
                eventsManager.trackDebug(data, "parse_bid_failed", "error: $errorMessage, bidResponse: $bid")
                // The original throwable is rethrown, so callers see the same error after it has
                // been tracked.
                throw throwable
            }
        }

        private suspend fun loadFromServer(data: AdParamsData): AdData {
            val url = urlManager.getRequest(data.placeId)
            eventsManager.trackDebug(data,"request_load_bid",url.asString)
            // A download failure is thrown from here, outside the try, so it produces no
            // parse_bid_failed event.
            val responseData = downloadManager.string(url)
            try {
                eventsManager.trackDebug(data,"parse_bid_started")
                val adData = parseResponse(data,responseData)
                eventsManager.trackDebug(data,"parse_bid_finished")
                return adData
            } catch (throwable: Throwable) {
                val message = throwable.asFormattedMessage
                eventsManager.trackDebug(data,"parse_bid_failed", "error: $message")
                throw throwable
            }
        }

        private suspend fun parseResponse(data: AdParamsData, jsonString: String): AdData {
            // An empty or whitespace-only response becomes NoFill before any deserialization.
            val dataFilled = jsonString.trimOrNullIfBlank()
                ?: throw SayPromoThrowable.NoFill("Data does not filled")
            val adResponseDto = jsonManager.deserializeAdDto(data, dataFilled)
            if (adResponseDto.isDebug) {
                debugFlag.enable()
                data.isDebug=true
            }
            // Blank tracking URLs do not stop loading; they are only reported.
            if (adResponseDto.isFilled) {
                trackEmptyUrls(data, adResponseDto)
            } else {
                eventsManager.trackDebug(data,"request_not_filled")
                throw SayPromoThrowable.NoFill("Data does not filled")
            }
            return adResponseMapper.map(adResponseDto, data.resourceId)
        }

        private fun trackEmptyUrls(data: AdParamsData, dto: AdResponseDto) {
            val emptyUrlList = mutableListOf<String>()
            if (dto.trackLoadUrl.isBlank()) emptyUrlList.add("trackLoadUrl")
            if (dto.trackImpressionUrl.isBlank()) emptyUrlList.add("trackImpressionUrl")
            if (dto.trackClickUrl.isBlank()) emptyUrlList.add("trackClickUrl")
            if (dto.trackCloseUrl.isBlank()) emptyUrlList.add("trackCloseUrl")
            if (dto.trackErrorUrl.isBlank()) emptyUrlList.add("trackErrorUrl")
            if (dto.trackEventUrl.isBlank()) emptyUrlList.add("trackEventUrl")
            if (dto.templateUrl.isBlank()) emptyUrlList.add("templateUrl")
            if (dto.resources.url.isBlank()) emptyUrlList.add("resource.url")
            if (emptyUrlList.isNotEmpty()) {
                // For example, a blank trackClickUrl and a blank templateUrl give
                // "trackClickUrl;templateUrl".
                eventsManager.trackDebug(data, "bid_empty_urls", emptyUrlList.joinToString(";"))
            }
        }
    }
