/*
 * Checks how AgeSignalsClient.toAgeSignalsError turns a thrown error into a named error with a
 * code and a transient flag. Every AgeSignalsException keeps its own code. An unmapped one such as
 * -42 is named UNKNOWN_ERROR yet keeps -42, while any other throwable gets UNKNOWN_ERROR with code
 * 1.
 */
package pellevan.saykit.core

import com.google.android.play.agesignals.AgeSignalsException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AgeSignalsErrorTest {

    @Test
    fun theLibrarysCodesGetTheirNamesOnlyTheTransientOnesMayBeRetriedAnyOtherThrowableIsUnknown() {
        // Joins name, code and transient flag into one string, so a single list comparison covers
        // every code.
        fun error(code: Int) = AgeSignalsClient.toAgeSignalsError(null, AgeSignalsException(code)).let { "${it.name} ${it.code} ${it.isTransient}" }
        assertEquals(
            listOf("API_NOT_AVAILABLE -1 false", "PLAY_STORE_NOT_FOUND -2 false", "NETWORK_ERROR -3 true",
                "CLIENT_TRANSIENT_ERROR -8 true", "APP_NOT_OWNED -9 false", "SDK_VERSION_OUTDATED -10 false", "INTERNAL_ERROR -100 false", "UNKNOWN_ERROR -42 false"),
            listOf(-1, -2, -3, -8, -9, -10, -100, -42).map(::error))
        val other = AgeSignalsClient.toAgeSignalsError(null, IllegalStateException("x"))
        assertEquals(listOf("UNKNOWN_ERROR", "1", "false"), listOf(other.name, other.code.toString(), other.isTransient.toString()))
    }
}
