/*
 * Checks how MainActivity routes on launch. In every case here it finishes itself and starts one
 * next screen, chosen from a stored preference and the intent's extras. Without the 'isLoggedIn'
 * preference the walkthrough opens, and with it set to "1" the dashboard opens. The 'type' and
 * 'typeID' extras instead select the search or page screen and pass the id on under the deep-link
 * key.
 */
package brireza.in.endlesswikipediaarticles;

import android.content.Intent;

import brireza.in.endlesswikipediaarticles.activity.DashboardActivity;
import brireza.in.endlesswikipediaarticles.activity.MainActivity;
import brireza.in.endlesswikipediaarticles.activity.PageDetailActivity;
import brireza.in.endlesswikipediaarticles.activity.SearchActivity;
import brireza.in.endlesswikipediaarticles.activity.WalkthroughActivity;
import brireza.in.endlesswikipediaarticles.pref.EndlessPref;
import brireza.in.endlesswikipediaarticles.util.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Before
    public void setUp() throws Exception {
        WikipediaStub.start();
    }

    /**
     * Launches MainActivity with the given intent, checks that it is finishing, and returns the
     * intent it started, or null if it started none.
     */
    private Intent launch(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsWalkthroughThenDashboard() {
        assertEquals(WalkthroughActivity.class.getName(), launch(new Intent()).getComponent().getClassName());
        // With this preference saved, the same empty intent leads to the dashboard on the next
        // launch.
        EndlessPref.getInstance().saveString(RuntimeEnvironment.getApplication(), "isLoggedIn", "1");
        assertEquals(DashboardActivity.class.getName(), launch(new Intent()).getComponent().getClassName());
    }

    @Test
    public void notificationExtrasOpenTheScreenTheyName() {
        // The typeID reaches the next screen unchanged, underscores included, under
        // Constant.deepLink.
        Intent search = launch(new Intent().putExtra("type", "search").putExtra("typeID", "Solar_System"));
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Solar_System", search.getStringExtra(Constant.deepLink));

        // A 'page' type opens the detail screen the same way, with its id as the deep link.
        Intent page = launch(new Intent().putExtra("type", "page").putExtra("typeID", "Louvre"));
        assertEquals(PageDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("Louvre", page.getStringExtra(Constant.deepLink));
    }
}
