/*
 * Shows a list of wiki pages near the device: onCreate binds an empty list to a recycler adapter,
 * calls googleAPIClientMakeRequest and then asks for nearby pages through getNearByData.
 * getNearByData checks the request flag and the network, getNearByRequests sends one geosearch
 * call built around the string from Utility.getLatLng, and handleResponse refills the shared list
 * and refreshes the adapter. The isRequesting flag is set before the call and reset in both
 * callbacks, so at most one request runs at a time. The static EndlessWikipediaApp.isOpenedNearBy
 * reads 1 while this screen is resumed and 0 after it pauses.
 */
package brireza.in.endlesswikipediaarticles.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import brireza.in.endlesswikipediaarticles.R;
import brireza.in.endlesswikipediaarticles.adapter.NearByRecyclerAdapter;
import brireza.in.endlesswikipediaarticles.app.EndlessWikipediaApp;
import brireza.in.endlesswikipediaarticles.retrofit.api.ApiCallback;
import brireza.in.endlesswikipediaarticles.retrofit.response.model.NearBy;
import brireza.in.endlesswikipediaarticles.retrofit.response.model.Pages;
import brireza.in.endlesswikipediaarticles.util.NetworkUtil;
import brireza.in.endlesswikipediaarticles.util.Utility;

import java.util.ArrayList;

import retrofit2.Call;

public class NearByActivity extends BaseActivity {
    /**
     * The adapter gets this same list instance, so results are written into it with clear and
     * addAll; assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<Pages> nearByArrayList;
    private NearByRecyclerAdapter nearByRecyclerAdapter;
    ProgressBar progressBar_nearby;
    private RecyclerView recyclerView_nearby;


    private Activity activity;
    /**
     * 0 when idle, 1 while a call is outstanding; both getNearByData and getNearByRequests refuse
     * to start while it is 1.
     */
    int isRequesting = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_by);
        setToolbar(true, R.drawable.icon, true, getString(R.string.near_by));

        EndlessWikipediaApp.isOpenedNearBy = 1;


        progressBar_nearby = (ProgressBar) findViewById(R.id.progressBar_nearby);
        recyclerView_nearby = (RecyclerView) findViewById(R.id.recyclerView_nearby);

        activity = this;
        nearByArrayList = new ArrayList<>();

        // The adapter shares nearByArrayList, so later changes to the list only need
        // notifyDataSetChanged.
        nearByRecyclerAdapter = new NearByRecyclerAdapter(activity, nearByArrayList, 0);


        setRecyclerViewWithAdapter(recyclerView_nearby, new LinearLayoutManager(activity), nearByRecyclerAdapter, false, false, false);
        hideProgressDialogSimple();

        //---Request API---//
        isLoadedNearBy = "1";
        googleAPIClientMakeRequest("0");
        getNearByData();

    }


    public void getNearByData() {

        if (isRequesting == 0) {
            if (NetworkUtil.checkNetworkStatus(this)) {
                // The progress dialog is shown for this first load because true is passed as
                // isShow.
                getNearByRequests(true);
            } else {
                showNoInternetConnection();
            }
        }
    }


    private void getNearByRequests(final boolean isShow) {

        try {
            if (isRequesting == 0) {
                showProgressDialogSimple(isShow);
                // Set before callApi, so any call made while the request is in flight is ignored.
                isRequesting = 1;

                String latLong = Utility.getLatLng(activity);
                Call<NearBy> call = apiClient.getApi().getNearByPages("query", "coordinates|pageimages|pageterms|extracts",
                        "50", "thumbnail", "480", "50", "description", "geosearch", latLong,
                        "10000", "50", "980", "true", "plain", "50", "true", "json");
                // The callback gets a key from buildSharedPreferenceKey(call) and an empty NearBy
                // as the expected response type.
                NetworkUtil.callApi(call, new ApiCallback(activity, true, buildSharedPreferenceKey(call), new NearBy(), "", call) {
                    @Override
                    protected void onError(String errorMessage, int tag) {
                        handleError(errorMessage);
                        // Resetting the flag lets a later getNearByData call retry after a
                        // failure.
                        isRequesting = 0;
                        hideProgressDialogSimple();
                    }

                    @Override
                    protected void onSuccess(Call call, Object response) {
                        handleResponse(isShow, response);
                        // handleResponse has already hidden the dialog, so only the flag is
                        // cleared here.
                        isRequesting = 0;
                    }
                });
            }
        } catch (Exception er) {
            er.printStackTrace();
        }
    }


    private void handleResponse(boolean isShow, Object response) {

        NearBy nearBy = (NearBy) response;
        if (nearBy != null) {
            if (nearBy.getQuery() != null
                    && nearBy.getQuery().getPages() != null
                    && nearBy.getQuery().getPages().size() > 0) {
                // Only the values of the pages map are kept, in the map's iteration order.
                ArrayList<Pages> pagesArrayList = new ArrayList<>(nearBy.getQuery().getPages().values());
                // The list is cleared only when the reply has pages, so a missing or empty result
                // keeps the previous list on screen while the adapter is still notified.
                nearByArrayList.clear();
                nearByArrayList.addAll(pagesArrayList);
            }
            nearByRecyclerAdapter.notifyDataSetChanged();
        }
        try {
            // The list's progress bar stays visible for 2500 ms after the reply and is then hidden
            // from a runnable posted to the bar itself.
            progressBar_nearby.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressBar_nearby.setVisibility(View.GONE);
                }
            }, 2500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        hideProgressDialogSimple();
    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            EndlessWikipediaApp.isOpenedNearBy = 1;
        } catch (Exception er) {
            er.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Cleared on pause and set again in onResume, so the flag follows whether this screen
            // is in the foreground.
            EndlessWikipediaApp.isOpenedNearBy = 0;
        } catch (Exception er) {
            er.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Location updates are stopped on both onStop and onDestroy.
        stopLocationUpdates();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocationUpdates();
    }


}
