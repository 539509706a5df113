package com.lorbeno.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * ISO 8601 timestamps in UTC with milliseconds, e.g. "2020-03-01T09:30:00.000Z", as the server
 * stores them.
 */
public class TimestampUtils {

    private TimestampUtils() {
    }

    private static SimpleDateFormat iso8601Format() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static String getISO8601StringForCurrentDate() {
        return getISO8601StringForDate(new Date());
    }

    public static String getISO8601StringForDate(Date date) {
        return iso8601Format().format(date);
    }

    /**
     * Formats an ISO 8601 timestamp for display in the device's zone, e.g. "1 Mar 2020". Returns
     * an empty string for null or unparsable input.
     */
    public static String getDateFromISO8601String(String isoDate) {
        if (isoDate == null) {
            return "";
        }
        try {
            Date date = iso8601Format().parse(isoDate);
            return new SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return "";
        }
    }
}
