/*
 * Converts dates to and from text in one pattern with the zone fixed to UTC, so text written by
 * dateToString parses back to the same instant in stringToDate; each call builds its own
 * formatter.
 */
package com.belvaria.app.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class DateParser {

    public static final TimeZone utc = TimeZone.getTimeZone("UTC");
    public static final String dateFormat = "yyyy-MM-dd HH:mm:ss.SSSZ";

    public static String dateToString(Date date) {

        // A null date yields null instead of text.
        if (date == null)
            return null;

        DateFormat formatter = new SimpleDateFormat(dateFormat);
        formatter.setTimeZone(utc);
        return formatter.format(date);

    }

    public static Date stringToDate(String dateAsString) {
        Date date = null;
        try {
            DateFormat formatter = new SimpleDateFormat(dateFormat);
            formatter.setTimeZone(utc);
            // Unparseable or null input is swallowed below, so the method returns null.
            date = formatter.parse(dateAsString);
        } catch (ParseException ignored) {
        } catch (NullPointerException ignored) {
        }
        return date;
    }
}
