/*
 * Compares java.util.Date values by their local-time year, month and day fields, using the old
 * Date getters.
 */
package com.lorbeno.helper;

import java.util.Date;

public class DateHelper {

    public DateHelper() {
    }

    /**
     * Returns true for a later year, for a later month index in any year, or for a later day
     * within the same month index in any year. For example, month 11 of year y against month 0 of
     * year y+1 is true because of the year.
     */
    public static boolean isDateInflection(Date current_date, Date previous_date) {


        if ((current_date.getYear() > previous_date.getYear()) ||
                (current_date.getMonth() > previous_date.getMonth()) ||
                ((current_date.getDate() > previous_date.getDate()) &&
                        (current_date.getMonth() == previous_date.getMonth())))
            return true;
        return false;
    }

    public static boolean areDatesEqual(Date date1, Date date2) {
        // The same calendar day, in local time.
        if ((date1.getYear() == date2.getYear()) && (date1.getMonth() == date2.getMonth()) &&
                (date1.getDate() == date2.getDate())) return true;
        return false;
    }


}
