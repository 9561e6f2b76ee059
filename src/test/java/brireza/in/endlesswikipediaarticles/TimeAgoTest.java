package brireza.in.endlesswikipediaarticles;

import brireza.in.endlesswikipediaarticles.util.TimeAgo;
import brireza.in.endlesswikipediaarticles.util.UtilDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class TimeAgoTest {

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
    }
}
