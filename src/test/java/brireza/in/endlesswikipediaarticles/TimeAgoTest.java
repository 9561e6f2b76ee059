/*
 * Checks TimeAgo's relative-time strings and UtilDate's formatters. It then sets the default time
 * zone so the current hour is known, and checks that times just after midnight print their hour as
 * 00.
 */
package brireza.in.endlesswikipediaarticles;

import brireza.in.endlesswikipediaarticles.util.TimeAgo;
import brireza.in.endlesswikipediaarticles.util.UtilDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The en-rUS qualifier makes string resources resolve to their English values, which the expected
 * texts assume.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class TimeAgoTest {

    private static final long DAY = 86_400_000L;

    @Test
    public void timeAgoReadsItsStrings() {
        TimeAgo timeAgo = new TimeAgo(RuntimeEnvironment.getApplication());
        long now = System.currentTimeMillis();
        assertEquals("30 seconds ago", timeAgo.timeAgo(now - 30_000));
        assertEquals("10 minutes ago", timeAgo.timeAgo(now - 10 * 60_000));
        assertEquals("Yesterday", timeAgo.timeAgo(now - 30 * 3_600_000L));
        assertEquals("5 days ago", timeAgo.timeAgo(now - 5 * 86_400_000L));
        assertEquals("Over a year ago", timeAgo.timeAgo(now - 400 * 86_400_000L));
    }

    @Test
    public void utilDateFormatsAndRejects() {
        assertEquals("05 March 2020", UtilDate.getDate("2020-03-05"));
        assertEquals("05 Mar 2020", UtilDate.getDateShortMonth("2020-03-05"));
        assertEquals("", UtilDate.getDate("not a date"));
        assertEquals("12:30 PM", UtilDate.getTimeAMPM("12:30"));
    }

    @Test
    public void hourAfterMidnightIsZero() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // A zone in which it is now 00:30, then one in which it is 22:30.
            TimeZone.setDefault(zoneWhereNowIs(30 * 60_000L));
            // The hour is expected at index 11 of getCurrentDate's result; since UtilDate reads
            // the clock again, 00:30 leaves a 30-minute margin before the hour could change.
            assertTrue(UtilDate.getCurrentDate().substring(11).startsWith("00:"));
            assertTrue(UtilDate.getCurrentOnlyTime24().startsWith("00:"));
            // DAY minus 90 minutes is 22:30, so expecting 00: means the Dummy2hrs time reads two
            // hours later, 00:30.
            TimeZone.setDefault(zoneWhereNowIs(DAY - 90 * 60_000L));
            assertTrue(UtilDate.getCurrentOnlyTime24Dummy2hrs().startsWith("00:"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private static TimeZone zoneWhereNowIs(long millisOfDay) {
        // The offset is the target millis-of-day minus UTC's, folded into plus or minus twelve
        // hours. Example: UTC 10:00 (36,000,000) and target 00:30 (1,800,000) give floorMod
        // 52,200,000. That is above half a day, so it becomes -34,200,000, UTC-9:30, where it is
        // 00:30.
        long offset = Math.floorMod(millisOfDay - System.currentTimeMillis() % DAY, DAY);
        if (offset > DAY / 2) {
            offset -= DAY;
        }
        return new SimpleTimeZone((int) offset, "now-at-" + millisOfDay);
    }
}
