/*
 * Drives DashboardActivity under Robolectric against the stub Wikipedia server. The tests cover
 * the swipeable StackView deck of article cards, tapping a card, the search and nearby menu items,
 * the progress dialog helper and the offline alert. Each test calls open() itself, so it can
 * change the stub first, as the offline test does with goOffline before the activity starts. Two
 * tests work on the model and adapter directly: one checks how an image's final URL is derived
 * from its file name, and the other renders cards through SwipeDeckAdapter to check image loading
 * and view recycling.
 */
package brireza.in.endlesswikipediaarticles;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.TransitionDrawable;
import android.location.Location;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.StackView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.Gson;

import brireza.in.endlesswikipediaarticles.activity.DashboardActivity;
import brireza.in.endlesswikipediaarticles.activity.NearByActivity;
import brireza.in.endlesswikipediaarticles.activity.PageDetailActivity;
import brireza.in.endlesswikipediaarticles.activity.SearchActivity;
import brireza.in.endlesswikipediaarticles.adapter.SwipeDeckAdapter;
import brireza.in.endlesswikipediaarticles.pref.EndlessPref;
import brireza.in.endlesswikipediaarticles.retrofit.api.ApiClient;
import brireza.in.endlesswikipediaarticles.retrofit.response.model.Pages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private DashboardActivity activity;
    private StackView deck;

    @Before
    public void setUp() throws Exception {
        WikipediaStub.start();
    }

    /**
     * Runs the activity through its full setup, then keeps the deck so tests can wait on its
     * adapter's count.
     */
    private void open() {
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        deck = (StackView) activity.findViewById(R.id.stackView_dashboard);
    }

    @Test
    public void deckFillsAndFetchesMoreAsCardsAreSwiped() throws Exception {
        open();
        // The first batch fills the deck with ten cards.
        WikipediaStub.idleUntil(() -> deck.getAdapter().getCount() == 10);
        // After six swipes a second batch of ten is appended. The displayed child stays at 6, so
        // appending does not move the deck back.
        for (int i = 0; i < 6; i++) {
            deck.showNext();
        }
        WikipediaStub.idleUntil(() -> deck.getAdapter().getCount() == 20);
        assertEquals(6, deck.getDisplayedChild());
    }

    @Test
    public void tappedCardOpensItsPageAndSearchOpens() throws Exception {
        open();
        WikipediaStub.idleUntil(() -> deck.getAdapter().getCount() == 10);
        deck.showNext();
        // After one swipe the top card is position 1, which is why the expected page below is
        // adapter item 1.
        deck.performItemClick(null, deck.getDisplayedChild(), 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PageDetailActivity.class.getName(), intent.getComponent().getClassName());
        Pages shown = (Pages) deck.getAdapter().getItem(1);
        assertEquals(shown.getTitle(), ((Pages) intent.getParcelableExtra("pages")).getTitle());
        // The dashboard flag travels as the string "1", not a boolean.
        assertEquals("1", intent.getStringExtra("isFromDashboard"));

        shadowOf(activity).clickMenuItem(R.id.action_search);
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nearByAsksForLocationAndAFixOpensIt() throws Exception {
        open();
        shadowOf(activity).clickMenuItem(R.id.action_nearby);
        // Choosing nearby first requests permissions. The grant is made on the shadow application
        // before the result callback, so permission checks after the callback also pass.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // With a condition that is already true, this only lets queued work run before the
        // location client is checked.
        WikipediaStub.idleUntil(() -> true);
        // Permiso hands the grant on to the location client.
        assertNotNull(activity.mGoogleApiClient);

        Location fix = new Location("fused");
        fix.setLatitude(48.8600);
        fix.setLongitude(2.3400);
        // The fix is fed straight to the listener. Other screens may be started on the way, so the
        // loop skips started intents until it finds NearByActivity or runs out.
        activity.onLocationChanged(fix);
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && !NearByActivity.class.getName().equals(intent.getComponent().getClassName()));
        assertNotNull(intent);
        // The latitude is saved as a string: 48.8600 is stored as "48.86".
        assertEquals("48.86", EndlessPref.getInstance().getString(activity, "lat", ""));
    }

    @Test
    public void progressDialogIsDismissedByTheNextCall() {
        open();
        // Each call with false must dismiss the dialog shown by the previous call with true, for
        // both overloads.
        activity.showProgressDialogSimple(true);
        Dialog first = ShadowDialog.getLatestDialog();
        activity.showProgressDialogSimple(false);
        assertFalse(first.isShowing());

        // The overload with a SwipeRefreshLayout is given one that is not attached to the
        // activity's layout.
        SwipeRefreshLayout swipe = new SwipeRefreshLayout(activity);
        activity.showProgressDialogSimple(true, swipe);
        Dialog second = ShadowDialog.getLatestDialog();
        activity.showProgressDialogSimple(false, swipe);
        assertFalse(second.isShowing());
    }

    @Test
    public void coverWithoutThumbnailIsTheImageUploadAddress() {
        // With no thumbnail, the first image's title gives the address. 'File:Great wall map.png'
        // loses its prefix, its spaces become underscores, and it lands under f/fa on the commons
        // upload host.
        Pages page = new Gson().fromJson("{\"title\":\"Great Wall of China\",\"images\":[{\"title\":\"File:Great wall map.png\"}]}", Pages.class);
        assertEquals("https://upload.wikimedia.org/wikipedia/commons/f/fa/Great_wall_map.png", page.getImages().get(0).getFinalURL());
        // setFinalURL overrides the derived address, and a later get returns the set value as it
        // is.
        page.getImages().get(0).setFinalURL("https://upload.wikimedia.org/wikipedia/en/f/fa/Great_wall_map.png");
        assertEquals("https://upload.wikimedia.org/wikipedia/en/f/fa/Great_wall_map.png", page.getImages().get(0).getFinalURL());
    }

    @Test
    public void recycledCardShowsItsOwnPageAndRasterThumbnailOfSvgLoads() throws Exception {
        open();
        // The thumbnail is a PNG path that names an SVG file, built on the API base URL held in
        // that system property.
        String thumbnail = System.getProperty(ApiClient.BASE_URL_PROPERTY) + "images/Flag.svg/landmark.png";
        ArrayList<Pages> pages = new ArrayList<>();
        pages.add(new Gson().fromJson("{\"title\":\"Flag\",\"thumbnail\":{\"source\":\"" + thumbnail + "\"}}", Pages.class));
        // The second page has one image entry with no fields. It is used only to rebind the
        // recycled card.
        pages.add(new Gson().fromJson("{\"title\":\"Untitled image\",\"images\":[{}]}", Pages.class));
        SwipeDeckAdapter adapter = new SwipeDeckAdapter(pages, activity);
        View card = adapter.getView(0, null, new FrameLayout(activity));
        // Measuring and laying out at 400 by 600 gives the cover a size. The pre-draw dispatch
        // then lets Glide, which waits for a view size, start loading.
        card.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        card.layout(0, 0, 400, 600);
        ImageView cover = (ImageView) card.findViewById(R.id.imageView_cover);
        cover.getViewTreeObserver().dispatchOnPreDraw();
        // The loaded bitmap fades in over the placeholder.
        WikipediaStub.idleUntil(() -> cover.getDrawable() instanceof TransitionDrawable
                && ((TransitionDrawable) cover.getDrawable()).getDrawable(1) instanceof GlideBitmapDrawable);

        // Rebinding the same view for position 1 must replace the title, so a recycled card does
        // not keep the previous page's text.
        adapter.getView(1, card, new FrameLayout(activity));
        assertEquals("Untitled image", ((TextView) card.findViewById(R.id.textView_title)).getText().toString());
    }

    @Test
    public void offlineShowsNoInternetAlert() {
        // Going offline before open makes the very first load fail. The alert shows and the deck
        // stays empty.
        WikipediaStub.goOffline();
        open();
        assertTrue(WikipediaStub.noInternetAlertShown());
        assertEquals(0, deck.getAdapter().getCount());
    }
}
