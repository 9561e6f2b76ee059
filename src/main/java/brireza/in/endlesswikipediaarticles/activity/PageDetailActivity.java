/*
 * Shows one wiki page with its title, extract, cover image and distance; tapping the map area pins
 * the page's first coordinate on a map. The page either arrives as a parcelable in the intent or
 * is fetched by title for the "isFromDashboard" and "deepLink" extras, and the search reply
 * replaces the shown page through handleResponse. setUpDeepLink forms an en.wikipedia.org URL from
 * the title and reuses a short link stored under that title in EndlessPref; if none is stored,
 * buildDeepLink asks Firebase Dynamic Links for one and saves it when the task completes. The
 * share menu item logs an analytics event and sends the title, a cut extract and the current link
 * as plain text. An interstitial ad is loaded at creation and shown on back press if it has
 * loaded.
 */
package brireza.in.endlesswikipediaarticles.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import brireza.in.endlesswikipediaarticles.R;
import brireza.in.endlesswikipediaarticles.app.EndlessWikipediaApp;
import brireza.in.endlesswikipediaarticles.pref.EndlessPref;
import brireza.in.endlesswikipediaarticles.retrofit.api.ApiCallback;
import brireza.in.endlesswikipediaarticles.retrofit.response.model.NearBy;
import brireza.in.endlesswikipediaarticles.retrofit.response.model.Pages;
import brireza.in.endlesswikipediaarticles.util.NetworkUtil;
import brireza.in.endlesswikipediaarticles.util.Utility;

import java.util.ArrayList;

import retrofit2.Call;

public class PageDetailActivity extends BaseActivity {

    Context context;

    Pages pages;
    /**
     * The link that gets shared; null until it is read from EndlessPref or set by buildDeepLink's
     * completion listener.
     */
    Uri deepLink;
    String isFromDashboard = "0";
    /**
     * Stays empty until setUpDeepLink runs with a titled page; handleResponse uses the empty value
     * to tell whether the link setup still has to run.
     */
    String DEEP_LINK_URL = "";
    /**
     * The page title with spaces replaced by underscores; it is also the EndlessPref key under
     * which the short link is saved.
     */
    String title;

    ImageView imageView_location, imageView_cover;
    TextView textView_distance, textView_description, textView_title, textView_directions;
    RelativeLayout relative_layout_map_container;
    ProgressBar progressBar_search;


    private Activity activity;
    InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_detail);
        setToolbar(true, R.drawable.icon, true, getString(R.string.wiki));


        Bundle extras = getIntent().getExtras();
        context = this;
        activity = this;

        //---ADMOB CODE---//
        try {
            // The ad is set up inside its own try, so an ad failure is printed and the page still
            // loads.
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.app_id_admob_unit_interstial_page));
            setUpInterstitialAd();

        } catch (Exception er) {
            er.printStackTrace();
        }


        relative_layout_map_container = (RelativeLayout) findViewById(R.id.relative_layout_map_container);
        imageView_location = (ImageView) findViewById(R.id.imageView_location);
        imageView_cover = (ImageView) findViewById(R.id.imageView_cover);
        textView_distance = (TextView) findViewById(R.id.textView_distance);
        textView_title = (TextView) findViewById(R.id.textView_title);
        textView_description = (TextView) findViewById(R.id.textView_description);
        textView_directions = (TextView) findViewById(R.id.textView_directions);
        progressBar_search = (ProgressBar) findViewById(R.id.progressBar_search);
        //---Set Font---//

        EndlessWikipediaApp.getInstance().applyTypefaceMontserratMedium(textView_title);
        EndlessWikipediaApp.getInstance().applyTypefaceMontserratMedium(textView_distance);
        EndlessWikipediaApp.getInstance().applyTypefaceRegular(textView_description);
        EndlessWikipediaApp.getInstance().applyTypefaceRegular(textView_directions);


        //---NEAR BY PAGES---//
        if (extras != null) {

            if (extras.containsKey("pages")) {
                // A parcelable page is shown at once, before any network reply.
                pages = extras.getParcelable("pages");
                setPageDetails(pages);
            }

            if (extras.containsKey("isFromDashboard")) {
                // This takes its title from the "pages" extra, so it expects that extra in the
                // same intent.
                getPageDetail(pages.getTitle());
            }

            try {
                if (extras.containsKey("deepLink")) {
                    String deepLink = extras.getString("deepLink");
                    if (!TextUtils.isEmpty(deepLink)) {
                        // Spaces become underscores before the search, so "Eiffel Tower" is sent
                        // as "Eiffel_Tower".
                        getPageDetail(deepLink.replaceAll(" ", "_"));
                    }
                }
            } catch (Exception er) {
                er.printStackTrace();
            }
        }


        // This only does something when a page is already known; for a deep-link launch pages is
        // null here, and handleResponse calls setUpDeepLink once the search reply arrives.
        setUpDeepLink();


    }

    //---DEEP LINK BUILDER METHODS---//

    private void setUpDeepLink() {

        try {
            if (pages != null && !TextUtils.isEmpty(pages.getTitle())) {
                title = pages.getTitle().replaceAll(" ", "_");
                DEEP_LINK_URL = "https://en.wikipedia.org/wiki/" + (title);
                String link_from_pref = EndlessPref.getInstance().getString(context, title, "");
                // A stored link is reused, so each title needs only one Firebase request across
                // visits.
                if (TextUtils.isEmpty(link_from_pref)) {
                    // The completion listener inside buildDeepLink also writes deepLink when the
                    // short link arrives.
                    deepLink = buildDeepLink(Uri.parse(DEEP_LINK_URL), 0);
                } else {
                    deepLink = Uri.parse(link_from_pref);
                }
            }
        } catch (Exception er) {
            er.printStackTrace();
        }


    }

    private void getPageDetail(String pageTitle) {
        // Without a network only the no-connection message is shown and the current page stays as
        // it is.
        if (NetworkUtil.checkNetworkStatus(this)) {
            searchQueryRequests(false, pageTitle);
        } else {
            showNoInternetConnection();

        }
    }


    private void searchQueryRequests(final boolean isShow, String pageTitle) {

        try {

            showProgressDialogSimple(isShow);
            Call<NearBy> call = apiClient.getApi().getSearchPage(pageTitle.trim());
            // progressBar_search is shown for the whole request and hidden in both callbacks.
            progressBar_search.setVisibility(View.VISIBLE);
            NetworkUtil.callApi(call, new ApiCallback(activity, true, buildSharedPreferenceKey(call), new NearBy(), "", call) {
                @Override
                protected void onError(String errorMessage, int tag) {
                    // A failed search only hides the indicators; the page already shown is left
                    // unchanged.
                    hideProgressDialogSimple();
                    progressBar_search.setVisibility(View.GONE);
                }

                @Override
                protected void onSuccess(Call call, Object response) {
                    handleResponse(isShow, response);
                    hideProgressDialogSimple();
                    progressBar_search.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void handleResponse(boolean isShow, Object response) {

        NearBy nearBy = (NearBy) response;
        if (nearBy != null && nearBy.getQuery() != null
                && nearBy.getQuery().getPages() != null
                && nearBy.getQuery().getPages().size() > 0) {
            ArrayList<Pages> pagesArrayList = new ArrayList<>(nearBy.getQuery().getPages().values());
            // Only the first value of the pages map is shown; any other pages in the reply are
            // ignored.
            pages = pagesArrayList.get(0);
            setPageDetails(pages);
            // The link is set up once for each screen; a later reply does not rebuild it.
            if (DEEP_LINK_URL.length() == 0) {
                setUpDeepLink();
            }
        }
    }

    /**
     * An empty title or extract makes its view INVISIBLE, which keeps its space, while a missing
     * image or missing coordinates use GONE, which collapses the view.
     */
    private void setPageDetails(final Pages pages) {
        try {
            if (pages.getTitle() != null && pages.getTitle().length() > 0) {
                textView_title.setText(pages.getTitle());
                textView_title.setVisibility(View.VISIBLE);
            } else {
                textView_title.setVisibility(View.INVISIBLE);
            }

            if (pages.getExtract() != null && pages.getExtract().length() > 0) {
                textView_description.setText(pages.getExtract());
                textView_description.setVisibility(View.VISIBLE);
            } else {
                textView_description.setVisibility(View.INVISIBLE);
            }


            if (pages.getThumbnail() != null && pages.getThumbnail().getSource() != null
                    && pages.getThumbnail().getSource().length() > 0) {
                String imageUrl = pages.getThumbnail().getSource();

                if (imageUrl != null && imageUrl.length() > 0) {
                    // Glide loads the thumbnail into the cover, with the background colour as a
                    // placeholder and a zoom-in animation.
                    Glide.with(context)
                            .load(imageUrl)
                            .placeholder(R.color.background_color)
                            .animate(R.anim.zoom_in)
                            .into(imageView_cover);
                    imageView_cover.setVisibility(View.VISIBLE);
                } else {
                    imageView_cover.setVisibility(View.GONE);
                }

            } else {
                imageView_cover.setVisibility(View.GONE);
            }

            String lat = "", lng = "";
            //---Coordinates---//
            try {
                // Only the first coordinate is used; the distance text comes from
                // Utility.getNearByLocationWithEmpty for that point.
                if (pages.getCoordinates() != null && pages.getCoordinates().size() > 0) {
                    lat = pages.getCoordinates().get(0).getLat();
                    lng = pages.getCoordinates().get(0).getLon();
                    textView_distance.setText(Utility.getNearByLocationWithEmpty(context, lat, lng));
                    textView_distance.setVisibility(View.VISIBLE);
                    relative_layout_map_container.setVisibility(View.VISIBLE);
                } else {
                    textView_distance.setVisibility(View.GONE);
                    relative_layout_map_container.setVisibility(View.GONE);
                }
            } catch (Exception er) {
                er.printStackTrace();
            }
            // The values are copied into finals so the click listener can capture them; with no
            // coordinates they stay "", but the map container is then GONE.
            final String finalLat = lat;
            final String finalLng = lng;

            relative_layout_map_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utility.switchToMapAndSetPin(context, finalLat, finalLng, pages.getTitle(), "");
                }
            });


        } catch (Exception er) {
            er.printStackTrace();
        }


    }


    /**
     * The argument is the full share text, not only the link; it is sent as a plain-text
     * ACTION_SEND with a fixed subject.
     */
    private void shareDeepLink(String deepLink) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Endless Random Article");
        intent.putExtra(Intent.EXTRA_TEXT, deepLink);
        startActivity(intent);


    }

    @VisibleForTesting
    public Uri buildDeepLink(@NonNull Uri deepLink, int minVersion) {
        // The dynamic-link domain is the app_code string resource followed by ".app.goo.gl".
        String domain = getString(R.string.app_code) + ".app.goo.gl";
        Task<ShortDynamicLink> buildDeepLinkTask = FirebaseDynamicLinks.getInstance().createDynamicLink().setDynamicLinkDomain(domain)
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder()
                                .build())
                .setLink(deepLink)
                .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT);

        Log.e("deepLink ", deepLink.toString());
        // One-element arrays let the anonymous listener write values declared in this method.
        final Uri[] previewLink = new Uri[1];
        final Uri[] shortLink = new Uri[1];
        buildDeepLinkTask.addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
            @Override
            public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                if (task.isSuccessful()) {
                    // Short link created
                    shortLink[0] = task.getResult().getShortLink();
                    previewLink[0] = task.getResult().getPreviewLink();
                    Log.e("shortLink", " onComplete " + shortLink[0]);
                    // Only a non-null short link replaces deepLink and is saved under title, so
                    // the next visit to this title finds it in setUpDeepLink.
                    if (shortLink[0] != null) {
                        PageDetailActivity.this.deepLink = shortLink[0];
                        EndlessPref.getInstance().saveString(context, title, PageDetailActivity.this.deepLink.toString());
                    }


                } else {
                    if (task.getException() != null) {
                        task.getException().printStackTrace();
                    }

                }
            }
        }).addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                e.printStackTrace();
            }
        });
        return previewLink[0];
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes the screen first; a fresh ad request is made and the ad is shown only if
        // one is already loaded.
        requestNewInterstitial();
    }


    private void setUpInterstitialAd() {
        try {
            // A new AdRequest is built and loaded on each call, so every back press starts another
            // load.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
            mInterstitialAd.loadAd(adRequest);

        } catch (Exception er) {
            er.printStackTrace();
        }
    }

    private void requestNewInterstitial() {
        try {
            setUpInterstitialAd();
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        } catch (Exception er) {
            er.printStackTrace();

        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share) {


            try {
                // The tap is logged as a SELECT_CONTENT event with content type "OverFlowMenu" and
                // item name "PageDetail".
                Bundle params = new Bundle();
                params.putString("OverFlowMenu", "Share");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "OverFlowMenu");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "PageDetail");
                EndlessWikipediaApp.logFireBaseEventWithBundle(params, FirebaseAnalytics.Event.SELECT_CONTENT, this);
            } catch (Exception er) {
                er.printStackTrace();
            }


            try {

                // With no deepLink this stays empty, so the text ends with " \n" after the
                // extract.
                String shareText = "";
                try {
                    // The share text is "*title* ", the extract cut to at most 200 characters,
                    // then the link. A 350-character extract is cut to 200; a 120-character one is
                    // kept whole. With no deepLink yet the text ends without a link.
                    int last = 200;
                    if (pages.getExtract() != null && pages.getExtract().length() > 200) {
                    } else {
                        last = pages.getExtract().length();
                    }
                    if (deepLink != null) {
                        shareText = deepLink.toString();
                    }
                    shareText = "*" + pages.getTitle() + "* \n" + pages.getExtract().substring(0, last) + " \n" + shareText;

                } catch (Exception er) {
                    er.printStackTrace();

                    // Reached when reading or cutting the extract throws. The untruncated extract,
                    // or none, is shared with whatever link exists.
                    if (deepLink != null) {
                        shareText = deepLink.toString();
                    }
                    shareText = "*" + pages.getTitle() + "* \n" + (pages.getExtract() != null ? pages.getExtract() : "") + " \n" + shareText;
                }

                // The composed text is sent whichever branch built it.
                shareDeepLink(shareText);
            } catch (Exception er) {
                er.printStackTrace();
            }
            return true;


        }

        // Any item other than share is left to the superclass.
        return super.onOptionsItemSelected(item);
    }

}
