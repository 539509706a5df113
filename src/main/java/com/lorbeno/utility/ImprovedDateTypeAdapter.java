package com.lorbeno.utility;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.Locale;

/**
 * Gson adapter for java.util.Date fields such as the feed's "tim" and "ctim". It reads epoch
 * milliseconds (as a number or a numeric string), ISO 8601 strings like
 * "2018-11-27T10:15:30.000Z", and Gson's default US date format. Dates are written as epoch
 * milliseconds, so cached responses read back unchanged. JSON null maps to null.
 */
public class ImprovedDateTypeAdapter extends TypeAdapter<Date> {

    private final DateFormat mUsFormat = DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US);

    @Override
    public Date read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (token == JsonToken.NUMBER) {
            return new Date((long) in.nextDouble());
        }
        return parse(in.nextString());
    }

    private synchronized Date parse(String value) {
        if (value.isEmpty()) {
            return null;
        }
        try {
            return new Date(Long.parseLong(value));
        } catch (NumberFormatException ignored) {
            // not epoch milliseconds
        }
        try {
            return ISO8601Utils.parse(value, new ParsePosition(0));
        } catch (ParseException ignored) {
            // not ISO 8601
        }
        try {
            return mUsFormat.parse(value);
        } catch (ParseException e) {
            throw new JsonSyntaxException("Unparsable date: " + value, e);
        }
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value.getTime());
        }
    }
}
