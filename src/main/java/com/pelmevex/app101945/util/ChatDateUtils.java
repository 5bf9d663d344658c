/*
 * Compares the message's calendar day with today and yesterday in the default time zone, then
 * picks one of four formats.
 */
package com.pelmevex.app101945.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** The time label of a chat message: the time today, "昨天" and the time yesterday, else the date. */
public class ChatDateUtils {

    public static String formatChatTime(Date date) {
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        // Yesterday is checked first, so a message on Dec 31 seen on Jan 1 still reads "昨天"
        // despite the year change.
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (then.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + time;
        }
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
        }
        // Within one year, e.g. a difference of 5 days, or a future date giving a negative value,
        // falls through to the "MM-dd HH:mm" form.
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return time;
        }
        return days == 1 ? "昨天 " + time : new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
