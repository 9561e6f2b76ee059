/*
 * Tests PageDetailActivity for its three ways in: a whole page passed as the 'pages' extra, a
 * title passed as the deep link, and a dashboard card flagged with 'isFromDashboard' that holds
 * only an id and title. The shown text, the map intent and the shared text are checked against the
 * stub server's answers. Sharing uses a link the activity stores in preferences under the page
 * title, so share waits for that entry before pressing the menu item.
 */
package brireza.in.endlesswikipediaarticles;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import brireza.in.endlesswikipediaarticles.activity.PageDetailActivity;
import brireza.in.endlesswikipediaarticles.pref.EndlessPref;
import brireza.in.endlesswikipediaarticles.retrofit.response.model.Pages;
import brireza.in.endlesswikipediaarticles.util.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PageDetailTest {

    /**
     * The stub's extract for the Solar System page. It is longer than 200 characters, so the cut
     * in the shared text can be seen.
     */
    private static final String SOLAR_SYSTEM = "The Solar System is the Sun together with everything that is bound to it by gravity: eight planets, "
            + "their moons, the dwarf planets, and countless asteroids, comets and grains of dust. It formed about 4.6 billion years ago "
            + "from the collapse of part of a cloud of gas and dust. Most of its mass is in the Sun, and most of the rest is in Jupiter.";
    private PageDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        WikipediaStub.start();
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(PageDetailActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the stored link under the given key, presses share, and returns the text of the
     * ACTION_SEND intent.
     */
    private String share(String title) throws Exception {
        WikipediaStub.idleUntil(() -> !EndlessPref.getInstance().getString(activity, title, "").isEmpty());
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void pageFromExtraShowsDetailsAndOpensMap() {
        // A page with coordinates gets a distance in km and a clickable map container, and the geo
        // URI below is built from those coordinates.
        Pages page = new Gson().fromJson("{\"pageid\":201,\"title\":\"Eiffel Tower\",\"extract\":\"An iron tower in Paris.\","
                + "\"thumbnail\":{\"source\":\"http://127.0.0.1:1/images/landmark.png\"},"
                + "\"coordinates\":[{\"lat\":48.8584,\"lon\":2.2945}]}", Pages.class);
        open(new Intent().putExtra("pages", page));
        assertEquals("Eiffel Tower", text(R.id.textView_title));
        assertEquals("An iron tower in Paris.", text(R.id.textView_description));
        assertTrue(text(R.id.textView_distance).endsWith(" km"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageView_cover).getVisibility());

        activity.findViewById(R.id.relative_layout_map_container).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The geo URI repeats lat,lon as the query and adds the title in brackets, with its space
        // encoded as %20.
        assertEquals(Uri.parse("geo:48.8584,2.2945?q=48.8584,2.2945(Eiffel%20Tower)"), map.getData());
    }

    @Test
    public void fetchedByTitleAndSharedWithExtractCutAt200() throws Exception {
        // Only a title with a space is given. The page is then fetched, and here the map container
        // ends up GONE.
        open(new Intent().putExtra(Constant.deepLink, "Solar System"));
        WikipediaStub.idleUntil(() -> text(R.id.textView_title).equals("Solar System"));
        assertEquals(SOLAR_SYSTEM, text(R.id.textView_description));
        assertEquals(View.GONE, activity.findViewById(R.id.relative_layout_map_container).getVisibility());

        // The preference key uses an underscore for the space, while the shown title keeps the
        // space.
        String shared = share("Solar_System");
        String link = EndlessPref.getInstance().getString(activity, "Solar_System", "");
        // The link must be on the app's own goo.gl subdomain, named by the app_code string.
        assertTrue(link.startsWith("https://" + activity.getString(R.string.app_code) + ".app.goo.gl/"));
        // The shared text is the title in asterisks, " \n", the first 200 characters of the
        // extract, " \n", and then the link.
        assertEquals("*Solar System* \n" + SOLAR_SYSTEM.substring(0, 200) + " \n" + link, shared);
        // Sharing also logs a select_content analytics event.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").toString().contains("select_content"));
    }

    @Test
    public void dashboardCardIsFetchedAndSharedWhole() throws Exception {
        Pages card = new Gson().fromJson("{\"pageid\":402,\"title\":\"Photosynthesis\"}", Pages.class);
        // The card carries only an id and title, so the extract shown must come from a fetch.
        open(new Intent().putExtra("pages", card).putExtra("isFromDashboard", "1"));
        String extract = "Photosynthesis is the process by which plants turn light, water and carbon dioxide into sugar and oxygen.";
        WikipediaStub.idleUntil(() -> text(R.id.textView_description).equals(extract));
        // This extract is about 105 characters, under the 200 cut, so it is shared whole.
        assertEquals("*Photosynthesis* \n" + extract + " \n" + EndlessPref.getInstance().getString(activity, "Photosynthesis", ""),
                share("Photosynthesis"));
    }
}
