/*
 * Tests SearchActivity. Text typed into the search field queries the stub server and lists
 * matching titles, and a deep link fills the field. Tapped results build a recent history, kept in
 * preferences as a JSON array of pages under 'recentSearchData'. An emptied field shows that
 * history instead of results. The class sets a very tall screen so every row has a bound view
 * holder that rowTitles can read.
 */
package brireza.in.endlesswikipediaarticles;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import brireza.in.endlesswikipediaarticles.activity.PageDetailActivity;
import brireza.in.endlesswikipediaarticles.activity.SearchActivity;
import brireza.in.endlesswikipediaarticles.pref.EndlessPref;
import brireza.in.endlesswikipediaarticles.retrofit.response.model.Pages;
import brireza.in.endlesswikipediaarticles.util.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class SearchTest {

    private SearchActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        WikipediaStub.start();
    }

    /**
     * Starts the activity with the intent and returns its search field. Setting text on the field
     * is what starts a search.
     */
    private EditText open(Intent intent) {
        activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.recyclerView_search);
        return (EditText) activity.findViewById(R.id.edit_text_search);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads each row's title in adapter order. A row without a holder would throw here, hence the
     * tall screen.
     */
    private List<String> rowTitles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(text(list.findViewHolderForAdapterPosition(i).itemView, R.id.textView_title));
        }
        return titles;
    }

    @Test
    public void typedQueryListsMatchingArticles() throws Exception {
        open(new Intent()).setText("Eiffel");
        WikipediaStub.idleUntil(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("[Eiffel Tower]", rowTitles().toString());
        assertEquals("Showing results for", text(activity.getWindow().getDecorView(), R.id.textView_static_search));
        // The query is shown wrapped in single quotes.
        assertEquals("'Eiffel'", text(activity.getWindow().getDecorView(), R.id.textView_search_query));
    }

    @Test
    public void deepLinkFillsFieldAndNoMatchShowsNoDataText() throws Exception {
        EditText field = open(new Intent().putExtra(Constant.deepLink, "Zebra_crossing"));
        // The deep link's underscore becomes a space in the field.
        assertEquals("Zebra crossing", field.getText().toString());
        View noData = activity.findViewById(R.id.textView_search_query_no_data);
        WikipediaStub.idleUntil(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        // Emptying the field then shows the history in place of the no-data text.
        EndlessPref.getInstance().saveString(activity, "recentSearchData", "[{\"title\":\"Eiffel Tower\"}]");
        // The history is written straight to preferences before the field is cleared, so it is
        // what the emptied field shows.
        field.setText("");
        WikipediaStub.idleUntil(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, noData.getVisibility());
    }

    @Test
    public void tappedResultsKeepSevenNewestFirstWithoutRepeats() throws Exception {
        EditText field = open(new Intent());
        field.setText("the");
        // "the" must match at least eight pages, one more than the history keeps.
        WikipediaStub.idleUntil(() -> list.getAdapter().getItemCount() >= 8 && list.findViewHolderForAdapterPosition(7) != null);
        List<String> results = rowTitles();
        for (int row = 0; row < 8; row++) {
            // Each click opens the detail screen and records the page in the history. The opened
            // page checked below is the last one tapped, row 7.
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
        }
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PageDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(results.get(7), ((Pages) opened.getParcelableExtra("pages")).getTitle());
        // After eight taps the history holds the newest seven, newest first. Reversed, it equals
        // rows 1 to 7, and row 0 has dropped out.
        assertEquals(results.subList(1, 8).toString(), reverse(history()).toString());

        // A page already in the history moves to the front and stands there once; the list is cut
        // to seven before repeats are dropped, so the oldest goes too.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        // The history was 7,6,5,4,3,2,1. Prepending 3 gives eight, and cutting to seven drops 1.
        // Removing the second 3 then leaves 3,7,6,5,4,2, six entries.
        List<String> expected = new ArrayList<>();
        expected.add(results.get(3));
        for (int row = 7; row >= 2; row--) {
            if (row != 3) {
                expected.add(results.get(row));
            }
        }
        assertEquals(expected, history());

        // An emptied field shows the history.
        field.setText("");
        // Six rows means the history, not search results, is listed.
        WikipediaStub.idleUntil(() -> list.getAdapter().getItemCount() == 6 && list.findViewHolderForAdapterPosition(5) != null);
        assertEquals("Recent search history", text(activity.getWindow().getDecorView(), R.id.textView_static_search));
        assertEquals(expected, rowTitles());
    }

    /**
     * Parses the stored JSON array back into pages and returns their titles in stored order,
     * newest first.
     */
    private List<String> history() {
        List<Pages> pages = new Gson().fromJson(EndlessPref.getInstance().getString(activity, "recentSearchData", ""),
                new TypeToken<ArrayList<Pages>>() {
                }.getType());
        List<String> titles = new ArrayList<>();
        for (Pages page : pages) {
            titles.add(page.getTitle());
        }
        return titles;
    }

    /**
     * Returns a reversed copy and leaves the argument as it was.
     */
    private static List<String> reverse(List<String> list) {
        List<String> reversed = new ArrayList<>(list);
        java.util.Collections.reverse(reversed);
        return reversed;
    }
}
