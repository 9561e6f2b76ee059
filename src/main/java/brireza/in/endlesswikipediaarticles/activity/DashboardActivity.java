/*
 * Shows random articles as a StackView deck that keeps growing. onCreate wires an adapter over
 * pagesArrayList whose getView asks for more pages when it builds one of the last cards, a click
 * listener that opens PageDetailActivity with the tapped page, and the first fetch. getRandomPosts
 * checks the isRequesting flag and the network, then requestRandomPosts sends one query through
 * apiClient and appends the returned pages. Success and error both clear the flag, so a later card
 * build can start the next request. The menu opens search or starts the near-by location flow.
 */
package brireza.in.endlesswikipediaarticles.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.StackView;

import brireza.in.endlesswikipediaarticles.R;
import brireza.in.endlesswikipediaarticles.adapter.SwipeDeckAdapter;
import brireza.in.endlesswikipediaarticles.retrofit.api.ApiCallback;
import brireza.in.endlesswikipediaarticles.retrofit.response.model.Dashboard;
import brireza.in.endlesswikipediaarticles.retrofit.response.model.Pages;
import brireza.in.endlesswikipediaarticles.util.Constant;
import brireza.in.endlesswikipediaarticles.util.NetworkUtil;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * An endless deck of random articles, one card at a time. Swiping shows the next card, a tap
 * opens the shown one, and the next batch is fetched before the deck runs out.
 */
public class DashboardActivity extends BaseActivity {

    /**
     * Articles a request asks for.
     */
    private static final String BATCH_SIZE = "10";
    /**
     * The deck builds the shown card and the three behind it; building one of the last cards
     * fetches the next batch.
     */
    private static final int CARDS_LEFT_TO_FETCH = 3;

    StackView stackView_dashboard;
    /**
     * Only ever appended to, so a position the click listener receives keeps naming the same page.
     */
    private ArrayList<Pages> pagesArrayList;
    private SwipeDeckAdapter swipeDeckAdapter;
    private Activity activity;
    /**
     * 1 while a request is in flight; getRandomPosts starts nothing meanwhile.
     */
    int isRequesting = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        setToolbar(false, R.drawable.icon, false, "");
        activity = this;

        stackView_dashboard = (StackView) findViewById(R.id.stackView_dashboard);
        pagesArrayList = new ArrayList<>();
        swipeDeckAdapter = new SwipeDeckAdapter(pagesArrayList, activity) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // With 10 cards, building positions 7, 8 or 9 calls getRandomPosts; after the next
                // batch the count is 20 and the threshold moves to 17.
                if (position >= getCount() - CARDS_LEFT_TO_FETCH) {
                    getRandomPosts();
                }
                return super.getView(position, convertView, parent);
            }
        };
        stackView_dashboard.setAdapter(swipeDeckAdapter);
        stackView_dashboard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Pages is Parcelable, so the whole page travels in the extra.
                intent.putExtra("pages", pagesArrayList.get(position));
                intent.putExtra(Constant.isFromDashboard, "1");
                intent.setClass(activity, PageDetailActivity.class);
                startActivity(intent);
            }
        });

        // Loads the first batch; every later batch is started from getView.
        getRandomPosts();
    }

    public void getRandomPosts() {
        // Several card builds in a row collapse into one request while the flag is 1.
        if (isRequesting == 0) {
            if (NetworkUtil.checkNetworkStatus(this)) {
                requestRandomPosts();
            } else {
                // Nothing is sent offline and the flag stays 0, so the next card build tries
                // again.
                showNoInternetConnection();
            }
        }
    }

    private void requestRandomPosts() {
        isRequesting = 1;
        // True only for the first load, while the deck has no cards yet.
        showProgressDialogSimple(pagesArrayList.isEmpty());
        Call<Dashboard> call = apiClient.getApi().getRandomPosts("query", Constant.random, "0", Constant.details1,
                BATCH_SIZE, Constant.json, "980", BATCH_SIZE, "true", "true", "plain", "url",
                String.valueOf(Constant.PREFERRED_THUMB_SIZE), Constant.thumbnail);
        // Random articles differ on every call, so no kept copy is shown first.
        NetworkUtil.callApi(call, new ApiCallback(activity, false, buildSharedPreferenceKey(call), new Dashboard(), "", call) {
            @Override
            protected void onSuccess(Call call, Object response) {
                Dashboard dashboard = (Dashboard) response;
                // A reply without query or pages adds nothing, yet the flag is still cleared
                // below.
                if (dashboard != null && dashboard.getQuery() != null && dashboard.getQuery().getPages() != null) {
                    // Pages are appended in the reply's map order; a page seen in an earlier batch
                    // is not removed.
                    pagesArrayList.addAll(dashboard.getQuery().getPages().values());
                    swipeDeckAdapter.notifyDataSetChanged();
                }
                isRequesting = 0;
                hideProgressDialogSimple();
            }

            @Override
            protected void onError(String message, int errorCode) {
                // Clearing the flag on error lets the next card build retry.
                isRequesting = 0;
                hideProgressDialogSimple();
                handleError(message);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(activity, SearchActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.action_nearby) {
            // A fix that reaches onLocationChanged with this flag set opens the near-by list.
            isFromLocation = "1";
            checkPermissions();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
