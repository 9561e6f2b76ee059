/*
 * Drives WalkthroughActivity from its first page. It checks the pager's three pages and the first
 * title, and drags to see the page views shift. It then clicks the continue button through each
 * page until the click stores the logged-in flag and opens DashboardActivity.
 */
package brireza.in.endlesswikipediaarticles;

import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.TextView;

import com.rd.PageIndicatorView;

import brireza.in.endlesswikipediaarticles.activity.DashboardActivity;
import brireza.in.endlesswikipediaarticles.activity.WalkthroughActivity;
import brireza.in.endlesswikipediaarticles.pref.EndlessPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalkthroughTest {

    @Before
    public void setUp() throws Exception {
        // Sets the API base URL property once per JVM, so the activity's requests go to the local
        // server.
        WikipediaStub.start();
    }

    @Test
    public void buttonPagesThroughThenOpensDashboard() throws Exception {
        WalkthroughActivity activity = Robolectric.buildActivity(WalkthroughActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager_walkthrough);
        Button button = (Button) activity.findViewById(R.id.button_continue);
        PageIndicatorView indicator = (PageIndicatorView) activity.findViewById(R.id.pageIndicatorView);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(activity.getString(R.string.walk1),
                ((TextView) pager.getChildAt(0).findViewById(R.id.textView_title)).getText().toString());

        // Dragging moves the named views of the page at their own pace.
        TextView title = (TextView) pager.getChildAt(0).findViewById(R.id.textView_title);
        pager.beginFakeDrag();
        pager.fakeDragBy(-100);
        assertNotEquals(0f, title.getTranslationX(), 0f);
        pager.endFakeDrag();
        // Jumping to page 0 without animation makes the clicks start from page 0 whatever page the
        // drag ended on.
        pager.setCurrentItem(0, false);

        String[] labels = {"Next", "Get Started"};
        for (int page = 1; page <= 2; page++) {
            button.performClick();
            // The condition holds at once, so one 10 ms looper step lets work posted by the click
            // run before the checks.
            WikipediaStub.idleUntil(() -> true);
            assertEquals(page, pager.getCurrentItem());
            assertEquals(page, indicator.getSelection());
            // labels[page - 1]: after the first click, page 1 shows Next; after the second, page
            // 2, the last of three, shows Get Started.
            assertEquals(labels[page - 1], button.getText().toString());
        }
        button.performClick();
        // The default "0" makes this check fail unless the final click stored "1".
        assertEquals("1", EndlessPref.getInstance().getString(activity, "isLoggedIn", "0"));
        assertEquals(DashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
