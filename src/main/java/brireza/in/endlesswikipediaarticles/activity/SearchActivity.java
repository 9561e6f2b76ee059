/*
 * Searches articles as the user types and lists the results in a RecyclerView, falling back to a
 * saved recent-search list when the field is empty. Each text change cancels any call already
 * executed, clears the isSearching flag and posts a task delayed by 300 ms. That task either calls
 * performSearch, which checks the network and issues one API call through searchQueryRequests, or
 * reloads the history through checkAndSetRecentHistory. Responses go to handleResponse, which
 * replaces the contents of nearByArrayList, the list shared with the adapter. An interstitial ad
 * starts loading at creation and is shown on back press if it is ready.
 */
package brireza.in.endlesswikipediaarticles.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import brireza.in.endlesswikipediaarticles.R;
import brireza.in.endlesswikipediaarticles.adapter.NearByRecyclerAdapter;
import brireza.in.endlesswikipediaarticles.app.EndlessWikipediaApp;
import brireza.in.endlesswikipediaarticles.pref.EndlessPref;
import brireza.in.endlesswikipediaarticles.retrofit.api.ApiCallback;
import brireza.in.endlesswikipediaarticles.retrofit.response.model.NearBy;
import brireza.in.endlesswikipediaarticles.retrofit.response.model.Pages;
import brireza.in.endlesswikipediaarticles.util.NetworkUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    RecyclerView recyclerView_search;
    private Activity activity;
    private ArrayList<Pages> nearByArrayList;
    private NearByRecyclerAdapter nearByRecyclerAdapter;
    ImageView imageView_close;
    EditText edit_text_search;
    TextView textView_search_query,textView_static_search,textView_search_query_no_data;
    ProgressBar progressBar_search;
    LinearLayout relative_layout_results;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * The request most recently started, kept so that a later text change can cancel it.
     */
    private Call<Object> call;
    /**
     * Guards against overlapping requests: 0 lets a new search start and 1 means one is pending.
     * It returns to 0 on success, on error and on every text change.
     */
    int isSearching = 0;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        this.activity = this;

        recyclerView_search = (RecyclerView) findViewById(R.id.recyclerView_search);
        imageView_close = (ImageView) findViewById(R.id.imageView_close);

        relative_layout_results = (LinearLayout) findViewById(R.id.relative_layout_results);
        edit_text_search = (EditText) findViewById(R.id.edit_text_search);
        textView_search_query = (TextView) findViewById(R.id.textView_search_query);
        textView_static_search = (TextView) findViewById(R.id.textView_static_search);
        textView_search_query_no_data = (TextView) findViewById(R.id.textView_search_query_no_data);

        progressBar_search = (ProgressBar) findViewById(R.id.progressBar_search);
        imageView_close.setOnClickListener(this);
        progressBar_search.setVisibility(View.GONE);
        relative_layout_results.setVisibility(View.GONE);
        EndlessWikipediaApp.getInstance().overrideFontsMontserratRegular(activity, findViewById(android.R.id.content));

        edit_text_search.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(final Editable s) {
                try {
                    // Clearing the flag here lets the delayed task below start a new request even
                    // when the previous one never answered.
                    isSearching = 0;
                    // Only a call that has already been executed is cancelled, and a null call
                    // means no search has run yet.
                    if (call!=null && call.isExecuted()) {
                        call.cancel();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }

                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The Editable is checked when the task runs, 300 ms after the change. If
                        // the field is empty at that point, history is shown instead of a search.
                        if (s.length() > 0) {
                            textView_static_search.setText(getString(R.string.showing_result_for));
                            // The query is shown inside single quotes, so typing Paris displays
                            // 'Paris'.
                            textView_search_query.setText("'"+s.toString()+"'");
                            relative_layout_results.setVisibility(View.VISIBLE);
                            performSearch(s.toString());
                        }else{
                            checkAndSetRecentHistory();
                        }
                    }
                };
                // Each text change posts its own task. After two quick keystrokes, the first task
                // to run starts the request and sets the flag, so the second task is skipped. The
                // request uses whatever text the field holds when it starts.
                edit_text_search.postDelayed(runnable, 300);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

        });

        // The adapter holds this same list. Later code therefore edits it in place and calls
        // notifyDataSetChanged instead of creating a new list.
        nearByArrayList = new ArrayList<>();
        nearByRecyclerAdapter = new NearByRecyclerAdapter(activity, nearByArrayList,1);
        setRecyclerViewWithAdapter(recyclerView_search,new LinearLayoutManager(activity),nearByRecyclerAdapter,false,false,false);
        // This must run after the adapter exists, because it fills the shared list and notifies
        // the adapter.
        checkAndSetRecentHistory();
        // Load ads into Interstitial Ads
        try {
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.app_id_admob_unit_interstial_page_search));
            mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                }
            });
            // Starts loading the first ad at creation so that it may be ready by the time the user
            // presses back.
            setUpInterstitialAd();
        }catch(Exception e){
            e.printStackTrace();
        }

        // Deep Linking
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle!=null){
                if(bundle.containsKey("deepLink")) {
                    String query = bundle.getString("deepLink");
                    // A deep-link value such as " Alan_Turing " becomes "Alan Turing". Setting it
                    // fires the text watcher, which then runs the search exactly as for typed
                    // input.
                    edit_text_search.setText(query.trim().replaceAll("_"," "));
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads the recent searches stored as a JSON array of Pages under the "recentSearchData"
     * preference. If any exist, they replace the list and the history heading is shown. An empty
     * stored string leaves the screen as it is.
     */
    private void checkAndSetRecentHistory() {
        String recentSearchData = EndlessPref.getInstance().getString(activity, "recentSearchData","");
        if (recentSearchData.length() > 0) {
            ArrayList<Pages> pages = new ArrayList<>();
            Type listType = new TypeToken<ArrayList<Pages>>(){}.getType();
            // Gson needs the TypeToken to rebuild an ArrayList of Pages, because a plain class
            // literal cannot carry the generic element type.
            pages.addAll(new Gson().fromJson(recentSearchData, listType));
            if (pages.size() > 0) {
                // Now we got recent data.
                nearByArrayList.clear();
                nearByArrayList.addAll(pages);
                nearByRecyclerAdapter.notifyDataSetChanged();
                textView_static_search.setText(getString(R.string.recent_search_history));
                textView_search_query.setText("");
                progressBar_search.setVisibility(View.GONE);
                textView_search_query_no_data.setVisibility(View.GONE);
                recyclerView_search.setVisibility(View.VISIBLE);
                relative_layout_results.setVisibility(View.VISIBLE);
            }else{
                // Stored history that parses to no entries, such as "[]", hides the results panel.
                relative_layout_results.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds an ad request and starts loading it into the interstitial, and any exception is only
     * printed.
     */
    private void setUpInterstitialAd(){
        try {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("690619C6EB699378DEC4DD40375C13A0")
                    .build();
            mInterstitialAd.loadAd(adRequest);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after super.onBackPressed has already started finishing the activity.
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        try {
            setUpInterstitialAd();
            // A fresh load is requested first, but the ad is shown only if one has already
            // finished loading, such as the one requested in onCreate.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * searchQueryRequests reads the query from the search field itself, so the text sent is
     * whatever the field holds when the request starts. Without a network connection,
     * showNoInternetConnection is called instead.
     */
    private void performSearch(String query) {
        if (NetworkUtil.checkNetworkStatus(this)) {
            searchQueryRequests(false);
        } else {
            showNoInternetConnection();
        }
    }

    private void searchQueryRequests(final boolean isShow) {
        try {
            // When a request is already pending, this call does nothing.
            if (isSearching == 0) {
                progressBar_search.setVisibility(View.VISIBLE);
                showProgressDialogSimple(isShow);
                isSearching = 1;
                // Surrounding whitespace is trimmed, so "  Paris " is sent as "Paris".
                call = apiClient.getApi().getSearch(edit_text_search.getText().toString().trim());
                // The callback is given the call, a preference key built from that call and an
                // empty NearBy. onSuccess then receives the object that handleResponse casts to
                // NearBy.
                NetworkUtil.callApi(call, new ApiCallback(activity, true, buildSharedPreferenceKey(call), new NearBy(), "", call) {
                    @Override
                    protected void onSuccess(Call c, Object object) {
                        // The response is handled before the flag is cleared, and both success and
                        // error hide the progress bar and the dialog.
                        handleResponse(isShow, object);
                        isSearching = 0;
                        hideProgressDialogSimple();
                        progressBar_search.setVisibility(View.GONE);
                    }

                    @Override
                    protected void onError(String message, int reqCode) {
                        isSearching = 0;
                        hideProgressDialogSimple();
                        progressBar_search.setVisibility(View.GONE);
                    }
                });
            }
        }catch(Exception ignored){
        }
    }

    /**
     * Shows the pages of a NearBy result, or the no-data message when it has none. A null result
     * changes nothing.
     */
    private void handleResponse(boolean isShow, Object object){
        NearBy nearBy = (NearBy) object;
        if (nearBy != null){
            if (nearBy.getQuery()!=null && nearBy.getQuery().getPages()!=null && nearBy.getQuery().getPages().size()>0){
                // Pages arrive as a map, so its values are copied into a list in the map's
                // iteration order.
                List<Pages> pagesList = new ArrayList<>(nearBy.getQuery().getPages().values());
                // Now we got the search results, populate them on our RecyclerView.
                nearByArrayList.clear();
                nearByArrayList.addAll(pagesList);
                nearByRecyclerAdapter.notifyDataSetChanged();
                textView_search_query_no_data.setVisibility(View.GONE);
                recyclerView_search.setVisibility(View.VISIBLE);
            }else{
                // When nothing matches, the list is hidden, the no-data text is shown and the soft
                // keyboard is closed.
                try{
                    textView_search_query_no_data.setVisibility(View.VISIBLE);
                    recyclerView_search.setVisibility(View.GONE);
                    EndlessWikipediaApp.getInstance().hideSoftKeyboard(activity);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the close icon registers this listener, and tapping it finishes the activity.
            if (v.getId() == R.id.imageView_close) {
                finish();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
