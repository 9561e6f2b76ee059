/*
 * Turns a past timestamp into a localized relative phrase. It measures the gap to the current
 * clock, picks a string resource by thresholds, then wraps the result in optional prefix and
 * suffix resources. The Date overload just passes on the millisecond value.
 */
package brireza.in.endlesswikipediaarticles.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

import brireza.in.endlesswikipediaarticles.R;

import java.util.Date;

public class TimeAgo {

    protected Context context;

    public TimeAgo(Context context) {
        this.context = context;
    }

    public String timeAgo(Date past) {
        return timeAgo(past.getTime());
    }

    @SuppressLint("StringFormatInvalid")
    public String timeAgo(long past) {
        long now = new Date().getTime();
        // Negative when past lies in the future; the abs below gives such times the same wording
        // as past ones.
        long diff = now - past;

        Resources res = context.getResources();

        String prefix = res.getString(R.string.time_ago_prefix);
        String suffix = res.getString(R.string.time_ago_suffix);

        // The division is integer division on a long before widening, so seconds are whole: 1999
        // ms gives 1.0.
        double second = Math.abs(diff) / 1000;
        double minute = second / 60.0;
        double hour = minute / 60.0;
        double day = hour / 24.0;

        String format;
        // Checks run from the smallest unit up, so the first match wins. Traced: 100 minutes fails
        // minute < 90, passes hour < 24, so it reads "today". 36 hours gives "yesterday", and 40
        // days gives the single-month string.
        if (second < 45) {
            format = res.getString(R.string.time_ago_seconds, Math.round(second));
        } else if (second < 90) {
            format = res.getString(R.string.time_ago_minute, 1);
        } else if (minute < 45) {
            format = res.getString(R.string.time_ago_minutes, Math.round(minute));
        } else if (minute < 90) {
            format = res.getString(R.string.time_ago_hour, 1);
        } else if (hour < 24) {
            format = res.getString(R.string.today);
        } else if (hour < 42) {
            format = res.getString(R.string.yesterday,  1);
        } else if (day < 30) {
            format = res.getString(R.string.time_ago_days,  Math.round(day));
        } else if (day < 45) {
            format = res.getString(R.string.time_ago_month,  1);
        } else if (day < 365) {
            // Months are rounded from 30-day blocks: 200 days gives round(6.67) = 7.
            format = res.getString(R.string.time_ago_months,  Math.round(day / 30));
        } else {
            format = res.getString(R.string.no_change_in_date);
        }

        StringBuilder builder = new StringBuilder();
        // Separator spaces are added only when the prefix or suffix is non-empty, and the final
        // trim removes any that remain at the ends.
        if (prefix != null && prefix.length() > 0) {
            builder.append(prefix);
            builder.append(" ");
        }

        builder.append(format);

        if (suffix != null && suffix.length() > 0) {
            builder.append(" ");
            builder.append(suffix);
        }
        return builder.toString().trim();
    }
}
