/*
 * Gson type token that captures the full List<AdCandidateExtra> type for deserialization.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

internal class AdCandidateExtraListToken : TypeToken<List<AdCandidateExtra>>()
