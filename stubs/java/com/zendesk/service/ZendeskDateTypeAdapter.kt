// Stand-in for the Zendesk Java SDK utilities (not served here): only what zendesk/chat calls.
package com.zendesk.service

import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Reads and writes dates as ISO 8601 UTC strings (e.g. 2020-01-31T12:00:00Z), with or without milliseconds. */
class ZendeskDateTypeAdapter : TypeAdapter<Date>() {

    override fun write(out: JsonWriter, value: Date?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(format(WITHOUT_MILLIS).format(value))
        }
    }

    override fun read(reader: JsonReader): Date? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        val text = reader.nextString()
        try {
            return format(if (text.contains('.')) WITH_MILLIS else WITHOUT_MILLIS).parse(text)
        } catch (e: ParseException) {
            throw JsonParseException("Unparseable date: $text", e)
        }
    }

    private fun format(pattern: String) = SimpleDateFormat(pattern, Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    private companion object {
        const val WITH_MILLIS = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
        const val WITHOUT_MILLIS = "yyyy-MM-dd'T'HH:mm:ssXXX"
    }
}
