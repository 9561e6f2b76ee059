/*
 * Tests NearByActivity, which lists articles near a stored position, against the stub Wikipedia
 * server. setUp saves a latitude and longitude as string preferences before the activity starts,
 * so the first query uses that point. A location fix passed to onLocationChanged then replaces the
 * list. Rows are read back through their view holders, which is why the class sets a tall screen:
 * all three rows get laid out at once.
 */
package brireza.in.endlesswikipediaarticles;

import android.content.Intent;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import brireza.in.endlesswikipediaarticles.activity.NearByActivity;
import brireza.in.endlesswikipediaarticles.activity.PageDetailActivity;
import brireza.in.endlesswikipediaarticles.pref.EndlessPref;
import brireza.in.endlesswikipediaarticles.retrofit.response.model.Pages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1600dp")
public class NearByTest {

    private NearByActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        WikipediaStub.start();
        // Near the Dubai Mall.
        EndlessPref.getInstance().saveString(RuntimeEnvironment.getApplication(), "lat", "25.2048888");
        EndlessPref.getInstance().saveString(RuntimeEnvironment.getApplication(), "lng", "55.2708888");
    }

    private void open() {
        activity = Robolectric.buildActivity(NearByActivity.class).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.recyclerView_nearby);
    }

    /**
     * Reads one text view from a laid-out row. It throws if the row has no view holder yet, so
     * callers wait for the holder first.
     */
    private String text(int row, int id) {
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void listsNearestFirstAndANewFixRefreshes() throws Exception {
        open();
        // Waiting for the third holder, not just the count, ensures every row is bound before its
        // text is read.
        WikipediaStub.idleUntil(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("Burj Khalifa", text(0, R.id.textView_title));
        assertEquals("Dubai Fountain", text(1, R.id.textView_title));
        assertEquals("Dubai Creek", text(2, R.id.textView_title));
        // Under 1000 m in metres, else in kilometres.
        assertEquals("m", text(0, R.id.textView_distance_desc));
        assertTrue(Integer.parseInt(text(0, R.id.textView_distance)) < 1000);
        assertEquals("km", text(2, R.id.textView_distance_desc));
        // Kilometre distances have exactly one decimal place, for example 2.5.
        assertTrue(text(2, R.id.textView_distance).matches("\\d+\\.\\d"));

        Location paris = new Location("fused");
        paris.setLatitude(48.8600);
        paris.setLongitude(2.3400);
        // A fix in Paris starts a fresh query. The wait holds until the first row shows the new
        // nearest page.
        activity.onLocationChanged(paris);
        WikipediaStub.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null
                && text(0, R.id.textView_title).equals("Louvre"));
        assertEquals("Notre-Dame de Paris", text(1, R.id.textView_title));
        assertEquals("Eiffel Tower", text(2, R.id.textView_title));

        // Clicking a row opens the detail screen with that row's page as the parcelable 'pages'
        // extra.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PageDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Eiffel Tower", ((Pages) intent.getParcelableExtra("pages")).getTitle());
    }

    @Test
    public void offlineFixShowsNoInternetAlertAndKeepsTheList() throws Exception {
        open();
        WikipediaStub.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Going offline only after the first list has loaded shows that a failed refresh leaves
        // the old three rows in place.
        WikipediaStub.goOffline();
        Location paris = new Location("fused");
        paris.setLatitude(48.8600);
        paris.setLongitude(2.3400);
        activity.onLocationChanged(paris);
        // With a condition that is already true, this only lets queued work run before the alert
        // is checked.
        WikipediaStub.idleUntil(() -> true);
        assertTrue(WikipediaStub.noInternetAlertShown());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Burj Khalifa", text(0, R.id.textView_title));
    }
}
