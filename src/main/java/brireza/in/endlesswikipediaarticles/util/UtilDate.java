/*
 * Static helpers that reformat date and time strings with SimpleDateFormat, or format the device's
 * current time. Parsing helpers read English yyyy-MM-dd or HH:mm text and return an empty string
 * when parsing throws, printing the stack trace instead of passing it on. Output formats built
 * without a Locale use the device's default locale, so month names, weekday names and AM/PM
 * markers follow the device language. Each call builds new formatters, so no formatter is shared
 * between threads.
 */
package brireza.in.endlesswikipediaarticles.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UtilDate {
    /**
     * Gives two-digit day, full month name and four-digit year, or "" on failure.
     */
    public static String getDate(String date) {

        String displaydate = "";
        try {
            SimpleDateFormat inputFormat= new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

            // A null argument throws and is caught, giving "". parse reads only from the start of
            // the text, so trailing text after the date, such as a time, is ignored.
            Date parsedDate = inputFormat.parse(date);
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMMM yyyy");
            displaydate = outputFormat.format(parsedDate);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return displaydate;
    }


    /**
     * Same as getDate, but with a short month name.
     */
    public static String getDateShortMonth(String date) {

        String displaydate = "";
        try {
            SimpleDateFormat inputFormat= new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

            Date parsedDate = inputFormat.parse(date);
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
            displaydate = outputFormat.format(parsedDate);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return displaydate;
    }

    public static String getCurrentDate(){
        String req_date ="";
        // HH counts hours 00–23, so the hour after midnight prints as 00.
        SimpleDateFormat inputFormat= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date current_date = new Date();
        req_date = inputFormat.format(current_date);
        return req_date;
    }

    /**
     * Uses the device's default time zone, so the day changes at local midnight.
     */
    public static String getCurrentOnlyDate(){
        String req_date ="";
        SimpleDateFormat inputFormat= new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date current_date = new Date();
        req_date = inputFormat.format(current_date);
        return req_date;
    }
    public static String getCurrentOnlyTime24(){
        String req_date ="";
        // HH again: just after midnight gives "00:00:05".
        SimpleDateFormat inputFormat= new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        Date current_date = new Date();
        req_date = inputFormat.format(current_date);
        return req_date;
    }

    /**
     * Adds two hours, 7,200,000 ms, which fits in an int. Because only HH:mm is printed, the
     * result wraps past midnight: 23:15 gives 01:15.
     */
    public static String getCurrentOnlyTime24Dummy2hrs(){


        String req_date ="";
        SimpleDateFormat inputFormat= new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        Date current_date = new Date();
        current_date.setTime ( current_date.getTime() + 1000*60*60*2);
        req_date = inputFormat.format(current_date);
        return req_date;
    }


    /**
     * "E" gives the short weekday name before the day and short month.
     */
    public static String getDayMonthAndDate(String date) {

        String displaydate = "";
        try {
            SimpleDateFormat inputFormat= new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

            Date parsedDate = inputFormat.parse(date);
            SimpleDateFormat outputFormat = new SimpleDateFormat("E, dd MMM");
            displaydate = outputFormat.format(parsedDate);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return displaydate;
    }


    /**
     * The input carries no date, so only its hour and minute matter. Examples: "09:05" gives
     * "09:05 AM", "21:40" gives "09:40 PM", and "00:10" gives "12:10 AM".
     */
    public static String getTimeAMPM(String date) {
        String displaydate = "";
        try {
            // HH reads a 24-hour time, so "12:30" is after noon and gives "12:30 PM".
            SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
            Date parsedDate = inputFormat.parse(date);
            SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");
            displaydate = outputFormat.format(parsedDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return displaydate;

    }
}
