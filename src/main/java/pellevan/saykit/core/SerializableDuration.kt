/*
 * Wraps a kotlin.time Duration. The JsonAdapter annotation makes Gson read and write it only
 * through the nested Adapter, as a bare number of seconds.
 */
package pellevan.saykit.core

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * A duration that the config and the saved live-update state write in seconds, e.g. 15 for 15 s.
 * DEFAULT, zero, is what a missing key gives: no skip delay, no live-update timer.
 */
@JsonAdapter(SerializableDuration.Adapter::class)
data class SerializableDuration(val value: Duration) {
    class Adapter : TypeAdapter<SerializableDuration>() {
        override fun write(out: JsonWriter, duration: SerializableDuration) {
            // Writing drops the fraction, so 1.5 s goes out as 1.
            out.value(duration.value.inWholeSeconds)
        }

        /**
         * Any JSON number is read as seconds with its fraction kept, so 2.5 gives 2.5 s; a JSON
         * null makes nextDouble throw.
         */
        override fun read(reader: JsonReader): SerializableDuration = SerializableDuration(reader.nextDouble().seconds)
    }

    companion object {
        @JvmField
        val DEFAULT = SerializableDuration(Duration.ZERO)
    }
}
