/*
 * Abstract base activity that gives subclasses shared toolbar setup, progress dialogs,
 * RecyclerView wiring, response cache keys, alerts and a device-location flow built on Google Play
 * services fused location and the Permiso permission helper. The location path runs as follows:
 * googleAPIClientMakeRequest builds or reconnects the client and calls createLocationRequest. The
 * settings check then calls makeCallOnLocationChange, which feeds onLocationChanged. Separately,
 * onConnected starts periodic updates that also arrive in onLocationChanged. onLocationChanged
 * stores the coordinates in Constant and EndlessPref, then uses the isFromLocation flag and the
 * concrete subclass type to decide whether NearByActivity or DashboardActivity is told to act. The
 * state shared across these steps is mGoogleApiClient, mLocationRequest, progressDialog and the
 * "0"/"1" string flags.
 */
package brireza.in.endlesswikipediaarticles.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crash.FirebaseCrash;
import com.greysonparrelli.permiso.Permiso;

import brireza.in.endlesswikipediaarticles.R;
import brireza.in.endlesswikipediaarticles.alert.Alert;
import brireza.in.endlesswikipediaarticles.app.EndlessWikipediaApp;
import brireza.in.endlesswikipediaarticles.pref.EndlessPref;
import brireza.in.endlesswikipediaarticles.retrofit.api.ApiClient;
import brireza.in.endlesswikipediaarticles.util.Constant;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

/**
 * The activity itself is the location listener and the connection callback target, so the same
 * instance is passed to the client builder, requestLocationUpdates and removeLocationUpdates.
 */
public abstract class BaseActivity extends AppCompatActivity
        implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Taken from ApiClient.getInstance() when the activity object is constructed, before onCreate
     * runs.
     */
    public ApiClient apiClient = ApiClient.getInstance();
    Toolbar toolbar;
    Dialog custom_progress_dialog;
    EndlessWikipediaApp wikipediaApp;
    ProgressDialog progressDialog;
    boolean isLocationEnabled;
    public GoogleApiClient mGoogleApiClient;
    public Location mCurrentLocation;
    Location mLastLocation;
    public LocationRequest mLocationRequest;
    TextView toolbar_location;
    TextView toolbar_spinner;

    /**
     * 1000 * 60 * 20 = 1,200,000 ms, the normal update interval given to the location request.
     */
    public static final long INTERVAL = 1000 * 60 * 20; //20 minutes
    /**
     * 1000 ms, the fastest rate at which updates requested elsewhere on the device may also be
     * delivered here.
     */
    public static final long FASTEST_INTERVAL = 1000 * 1; //1 second
    //FirebaseAnalytics
    FirebaseAnalytics firebaseAnalytics;
    Bundle firebaseBundle;
    String className;

    private static final String TAG = "BaseActivity";

    /**
     * String flag compared with equalsIgnoreCase("1"); googleAPIClientMakeRequest and
     * makeCallOnLocationChange set it, and onLocationChanged and switchToNearBy reset it to "0"
     * after acting on it.
     */
    public String isFromLocation="0";
    /**
     * In this class it is only read, by onLocationChanged, where "0" lets a DashboardActivity
     * switch to the nearby screen.
     */
    public String isLoadedNearBy="0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        wikipediaApp = EndlessWikipediaApp.getInstance();
        className = getClass().getSimpleName();

        Log.d("className",":"+getClass().getSimpleName());
        Log.d("getClass","else called base:"+className);
        // Permiso keeps a single current activity to show permission dialogs through, so it is
        // pointed at this one here and again in onResume, after another activity may have taken
        // its place.
        Permiso.getInstance().setActivity(this);

        try {

            // Copies the application's static analytics field, which may still be null;
            // checkPermissions fetches an instance itself in that case on its all-granted path.
            firebaseAnalytics =  EndlessWikipediaApp.firebaseAnalytics;
        }catch(Exception ex){
            ex.printStackTrace();
        }

    }
    @Override
    protected void onResume(){
        super.onResume();
        Permiso.getInstance().setActivity(this);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permiso answers its callbacks only when it is handed the result here.
        Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }
    //Common toolbar show
    public void setToolbar(boolean inbox, int icon, boolean back,String toolbar_title_text) {
        // Back takes priority over inbox. Back shows the title and the up arrow, inbox shows the
        // title and the icon as logo, and otherwise only the logo shows. The titles are posted, so
        // setToolBarTitleFirst("") and then the real text run in that order. For example, with
        // back=true and "Search", the toolbar ends with "Search".
        toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        toolbar.setAlpha(1.0f);
        // If the layout's toolbar lacks the spinner or location views, the resulting exception is
        // caught here, so setSupportActionBar still runs.
        try {
            toolbar_spinner =(TextView)toolbar.findViewById(R.id.toolbar_spinner);
            toolbar_location =(TextView)toolbar.findViewById(R.id.toolbar_location);
            toolbar_spinner.setVisibility(View.GONE);
            toolbar_location.setVisibility(View.GONE);
            setToolBarTitleFirst("");
        }catch (Exception ex){
            ex.printStackTrace();
        }
        setSupportActionBar(toolbar);

        try {


            if (back) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);

                setToolBarTitleFirst(toolbar_title_text);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            } else if (inbox) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                setToolBarTitleFirst(toolbar_title_text);
                toolbar.setLogo(icon);
            } else {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                toolbar.setLogo(icon);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * The title is posted to the toolbar's message queue, so it is applied on the UI thread after
     * the current setup finishes. toolbar must already be assigned by setToolbar.
     */
    private void setToolBarTitleFirst(final String toolbar_title_text){

        toolbar.post(new Runnable() {
            @Override
            public void run() {
                toolbar.setTitle(toolbar_title_text);
            }
        });
    }
    //Common toolbar show
    public void setToolbar(boolean inbox, int icon, boolean back,boolean isNearBy,Activity activity, final ArrayList<String> spinnerArray,String toolbar_title_text) {
        // Unlike the first overload, the view lookups and typeface calls here are not inside a
        // try. When neither back nor inbox is set, isNearBy chooses between the spinner and
        // location texts and the logo.
        toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        toolbar_spinner =(TextView)toolbar.findViewById(R.id.toolbar_spinner);
        toolbar_location =(TextView)toolbar.findViewById(R.id.toolbar_location);
        toolbar.setAlpha(1.0f);
        EndlessWikipediaApp.getInstance().applyTypefaceMontserratRegular(toolbar_location);
        EndlessWikipediaApp.getInstance().applyTypefaceMontserratRegular(toolbar_spinner);
        setSupportActionBar(toolbar);
        try {
            if (back) {
                setToolBarTitleFirst(toolbar_title_text);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                toolbar_spinner.setVisibility(View.GONE);
                toolbar_location.setVisibility(View.GONE);
            } else if (inbox) {
                setToolBarTitleFirst(toolbar_title_text);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                toolbar_spinner.setVisibility(View.GONE);
                toolbar_location.setVisibility(View.GONE);
            } else {
                // The near-by layout hides the logo and shows both text views; the other layout
                // shows the icon as logo and hides them.
                if(isNearBy){
                    try {
                        getSupportActionBar().setDisplayUseLogoEnabled(false);
                        toolbar_spinner.setVisibility(View.VISIBLE);
                        toolbar_location.setVisibility(View.VISIBLE);
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }else {
                    try {
                        getSupportActionBar().setDisplayUseLogoEnabled(true);
                        toolbar.setLogo(icon);
                        toolbar_spinner.setVisibility(View.GONE);
                        toolbar_location.setVisibility(View.GONE);
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }
                }
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    //Common orientation
    protected void requestFullUserOrientation() {
        // SCREEN_ORIENTATION_FULL_USER exists from API 18 (JELLY_BEAN_MR2), so on older devices
        // the requested orientation is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    //Options Item selected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled by setToolbar with back=true reports android.R.id.home. It finishes
        // the activity, running its return transition where supported, and returns true to consume
        // the click.
        switch (item.getItemId()) {
            case android.R.id.home:
                supportFinishAfterTransition();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.d("onConnected ", "***onConnected - isConnected ...............: " + mGoogleApiClient.isConnected());
        try {
            // getLastLocation and requestLocationUpdates need a location permission, so without
            // both fine and coarse the method returns and no updates start.
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (mGoogleApiClient != null) {
                if (mGoogleApiClient.isConnected()) {
                    Log.d("onConnected", "mGoogleApiClient inside nested if onConnected:" + mGoogleApiClient.isConnected());
                } else {
                    try {
                        mGoogleApiClient.connect();
                        Log.d("onConnected", " mGoogleApiClient inside nested else onConnected:" + mGoogleApiClient.isConnected());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // The last known fix can be null when none is cached. It is kept only in
                // mLastLocation, while startLocationUpdates below registers this activity for
                // fresh fixes.
                mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                if (mLastLocation == null) {
                    Log.d("mGoogleApiClient", " inside nested if startLocationUpdates last location is null");
                }
            } else {
                Log.d("mGoogleApiClient", " inside else onConnected");
            }
            startLocationUpdates();
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        Log.d("location", "onStop fired ..............");
    }
    public void showNoInternetConnection() {
        Alert.alert(BaseActivity.this, "Alert", getString(R.string.no_internet), "", "Ok", null, null);
    }

    public void showNoInternetConnection(String backOnDismiss) {
        // Only "1", in any letter case, passes Alert a Runnable that calls onBackPressed. Any
        // other value shows the same alert without it. The argument must not be null, since
        // equalsIgnoreCase is called on it.
        if (backOnDismiss.equalsIgnoreCase("1")) {
            Alert.alert(BaseActivity.this, "Alert", getString(R.string.no_internet), "", "Ok", null, new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            });
        } else {
            Alert.alert(BaseActivity.this, "Alert", getString(R.string.no_internet), "", "Ok", null, null);
        }
    }

    public void showToast(final String message) {
        Toast.makeText(BaseActivity.this, message, Toast.LENGTH_SHORT).show();
    }
    public void firebaseCrashLog(String message,Exception exception){
        // log attaches the message to the crash logs, and report sends the exception as a
        // non-fatal report.
        FirebaseCrash.log(message);
        FirebaseCrash.report(exception);
    }

    public void handleError(String message) {
        // Errors are only shown as a short toast; nothing is logged or reported.
        showToast(message);
    }

    public void showProgressDialogSimple(Boolean yesOrNo) {
        // A dialog shown by an earlier call is dismissed before the new one replaces it.
        hideProgressDialogSimple();
        // The dialog is not cancelable, so the back key cannot close it and a matching hide call
        // or a new location fix must dismiss it. Passing false builds a dialog and dismisses it
        // unshown, so the call only hides the earlier dialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        if (yesOrNo) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }
    public void hideProgressDialogSimple(){
        // progressDialog is null until the first show call, hence the check.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void showProgressDialogSimple(Boolean yesOrNo,SwipeRefreshLayout swipeRefreshLayout) {
        // A new dialog replaces progressDialog on every call, once the one shown before is
        // dismissed. true stops the swipe indicator while the dialog shows; false turns the
        // indicator on.
        hideProgressDialogSimple();
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        if (yesOrNo) {
            swipeRefreshLayout.setRefreshing(false);
            progressDialog.show();
        } else {
            swipeRefreshLayout.setRefreshing(true);
            progressDialog.dismiss();
        }
    }
    public void hideProgressDialogSimple(SwipeRefreshLayout swipeRefreshLayout){

        // No null check here, so a show call must have created progressDialog first.
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
    }
    // Method for common setup .
    public void setRecyclerViewWithAdapter(final RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager,
                                           RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, boolean hasFixedSize, boolean automeasureEnable, boolean isNestedScrollingEnable) {
        // The layout manager is configured and attached before the adapter is set.
        recyclerView.setHasFixedSize(hasFixedSize);
        layoutManager.setAutoMeasureEnabled(automeasureEnable);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(isNestedScrollingEnable);
        recyclerView.setAdapter(adapter);
    }
    // Method for common setup .
    public void setRecyclerViewWithAdapter(final RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager,
                                           RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, boolean hasFixedSize, boolean automeasureEnable, boolean isNestedScrollingEnable,DividerItemDecoration dct) {
        recyclerView.setHasFixedSize(hasFixedSize);
        layoutManager.setAutoMeasureEnabled(automeasureEnable);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(isNestedScrollingEnable);
        // addItemDecoration adds rather than replaces, so calling this twice on the same
        // RecyclerView with dividers stacks two decorations.
        recyclerView.addItemDecoration(dct);
        recyclerView.setAdapter(adapter);
    }

    // Builds a preference key from the request url and its parameters

    public String buildSharedPreferenceKey(Call<Object> call, Map<String, String> headers) {
        // The key is the request URL, a dash and the map as JSON text. For example, URL U and the
        // map {q=x} give U-{"q":"x"}. Any exception, such as one from a null call, leaves the key
        // as "".
        String preferenceKeyGenerated = "";
        try {
            String jsonPost = new JSONObject(headers).toString();
            preferenceKeyGenerated = call.request().url().toString() + "-" + jsonPost;

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return preferenceKeyGenerated;
    }
    public String buildSharedPreferenceKey(Call<?> call) {
        String preferenceKeyGenerated = "";
        try {
            // Only the URL is used, query string included, so calls that differ only in headers
            // share one key.
            preferenceKeyGenerated = call.request().url().toString();
            Log.e("preferenceKeyGenerated", preferenceKeyGenerated);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return preferenceKeyGenerated;
    }
    public void stopLocationUpdates(){

        try {

            // Removing location updates
                if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                    LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
                    Log.d("", "Location update stopped .......................");
                }
            }catch(Exception ex){
                ex.printStackTrace();
        }
    }
    public void googleAPIClientMakeRequest(String locationUpdate){
        // The flag is stored first because the settings callback in createLocationRequest reads it
        // later, asynchronously.
        isFromLocation = locationUpdate;
        if (mGoogleApiClient == null) {
            // The client is built once. enableAutoManage ties it to this activity's lifecycle with
            // client id 34992, connecting in onStart and disconnecting in onStop. Later calls
            // reuse it.
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .enableAutoManage(this, 34992, this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
            createLocationRequest();
        } else {
            try {
                if(mGoogleApiClient!=null) {
                    // Disconnecting and reconnecting forces a fresh onConnected, which calls
                    // startLocationUpdates again.
                    mGoogleApiClient.disconnect();
                    mGoogleApiClient.connect();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            createLocationRequest();
        }
    }
    // Creating the location request and checking the location settings

    public void createLocationRequest() {
        try {
            // Each call replaces mLocationRequest. The request asks for low-power fixes every 20
            // minutes, at most one per second, and skips fixes less than 1000 m from the previous
            // one.
            mLocationRequest = new LocationRequest();
            mLocationRequest.setInterval(INTERVAL);
            mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
            mLocationRequest.setSmallestDisplacement(1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(mLocationRequest);

            // Shows the settings dialog without its "never" choice when location settings need
            // changing.
            builder.setAlwaysShow(true);
            // Without a client only the request is built; the settings check and its callback need
            // mGoogleApiClient.
            if (mGoogleApiClient != null) {
                PendingResult<LocationSettingsResult> result =
                        LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
                result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                    @Override
                    public void onResult(LocationSettingsResult result) {
                        final Status status = result.getStatus();
                        final LocationSettingsStates state = result.getLocationSettingsStates();
                        // SUCCESS feeds the stored flag into makeCallOnLocationChange.
                        // RESOLUTION_REQUIRED shows the system dialog, whose answer arrives in
                        // onActivityResult with request code 1000. Any other status code does
                        // nothing.
                        switch (status.getStatusCode()) {
                            case LocationSettingsStatusCodes.SUCCESS:
                                // All location settings are satisfied. The client can initialize
                                // location requests here.
                                makeCallOnLocationChange(isFromLocation);
                                break;
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                // Location settings are not satisfied. But could be fixed by showing the user
                                // a dialog.
                                try {
                                    // Show the dialog by calling startResolutionForResult(),
                                    // and check the result in onActivityResult().
                                    status.startResolutionForResult(BaseActivity.this, 1000);
                                } catch (IntentSender.SendIntentException e) {
                                    // Ignore the error.
                                }
                                break;
                        }
                    }
                });
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }

    }

    public void makeCallOnLocationChange(String isFromLocation){
        try {
            // The flag is saved for onLocationChanged, and the method stops without either
            // location permission.
            this.isFromLocation = isFromLocation;
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // A missing client is built here, and googleAPIClientMakeRequest also reruns the
            // settings check.
            if (mGoogleApiClient == null) {
                googleAPIClientMakeRequest(isFromLocation);
            }
            if (mGoogleApiClient != null) {
                // A connected or connecting client is kept; any other is connected now. connect()
                // returns before the connection completes, and until then the read below throws;
                // onConnected then starts the updates.
                if (!mGoogleApiClient.isConnected() && !mGoogleApiClient.isConnecting()) {
                    mGoogleApiClient.connect();
                }
            }

            mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            // Called even when the read gives null, so onLocationChanged's null branch can retry
            // when the flag is "1".
            onLocationChanged(mCurrentLocation);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Failure is only logged; nothing retries the connection here.
        Log.d("", "Connection failed: " + connectionResult.toString());
    }
    @Override
    public void onConnectionSuspended(int i) {

    }
    public boolean isGooglePlayServicesAvailable() {
        // Returns true in every case.
        return true;
    }

    public boolean checkPermissions() {
        // A one-element array lets the callback write a result the method can return. The value
        // returned is whatever it holds when requestPermissions returns; a result delivered later
        // through onRequestPermissionsResult does not change it.
        final boolean[] isAllowed = {false};
        Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
            @Override
            public void onPermissionResult(Permiso.ResultSet resultSet) {
                if (resultSet.areAllPermissionsGranted()) {
                    isAllowed[0] = true;
                    // The field may be null when onCreate found the app's static analytics unset,
                    // so an instance is fetched before the user property is written.
                    if (firebaseAnalytics == null){
                        firebaseAnalytics = FirebaseAnalytics.getInstance(BaseActivity.this);
                    }
                    googleAPIClientMakeRequest(isFromLocation);
                    firebaseAnalytics.setUserProperty("allowedLocationAccess","1");

                } else {
                    // Counts granted permissions from 0 to 2. Only 2, with both fine and coarse
                    // granted, is accepted; any other count calls checkPermissions again, which
                    // Permiso joins to the request being answered, so no new prompt appears.
                    int allowedPermissions =0;
                    int fine = resultSet.isPermissionGranted(ACCESS_FINE_LOCATION)? 1 : 0;
                    if(fine ==1){
                        allowedPermissions =1;
                    }
                    int coarse = resultSet.isPermissionGranted(ACCESS_COARSE_LOCATION) ? 1 : 0;
                    if(coarse ==1){
                        allowedPermissions = allowedPermissions+1;
                    }
                    if(allowedPermissions==2){
                        isAllowed[0] = true;
                        firebaseAnalytics.setUserProperty("allowedLocationAccess","1");
                        googleAPIClientMakeRequest(isFromLocation);
                    }else {
                        checkPermissions();
                    }
                }
            }

            @Override
            public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions) {
                // The request goes ahead at once, without showing the user an explanation.
                callback.onRationaleProvided();
            }
        }, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);

        return isAllowed[0];
    }
    // for starting location update here...

    public void startLocationUpdates() {
        try {
            // Without permission the request is made and the method returns. Updates then start
            // later through googleAPIClientMakeRequest, connect and onConnected, which calls back
            // in here.
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Request the missing location permissions
                checkPermissions();
                return;
            }

            Log.d("startLocationUpdates:", "Location update started ..............: ");

            // requestLocationUpdates needs the request object, which createLocationRequest builds.
            if (mLocationRequest == null) {
                Log.d("startLocationUpdates:", "mLocationRequest is null");
                createLocationRequest();
            }
            // connect returns before the connection completes, so isConnected is usually still
            // false just after it and the request below is skipped. onConnected then calls this
            // method again once connected.
            if (!mGoogleApiClient.isConnected()) {
                Log.d("startLocationUpdates:", "mLocationRequest is not connected before: " + mGoogleApiClient.isConnected());
                mGoogleApiClient.disconnect();
                mGoogleApiClient.connect();
                Log.d("startLocationUpdates:", "mLocationRequest is not connected after : " + mGoogleApiClient.isConnected());
            }
            if (mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
            }
            // Any exception, including one from a null client, ends the method silently in the
            // empty catch below.
            Log.d("", "Location update started ..............: ");
        } catch (Exception e) {
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.d("onLocationChanged:", "isFromLocation "+isFromLocation+" Firing onLocationChanged..............................................");
        // A non-null fix is stored as text, so latitude 12.5 becomes "12.5" in Constant.lat and
        // under the "lat" preference; longitude goes to Constant.lng and "lng" the same way.
        mCurrentLocation = location;
        if (mCurrentLocation != null) {
            Constant.lat = "" + mCurrentLocation.getLatitude();
            Constant.lng = "" + mCurrentLocation.getLongitude();


            try {
                EndlessPref.getInstance().saveString(BaseActivity.this, "lat", Constant.lat);
                EndlessPref.getInstance().saveString(BaseActivity.this, "lng", Constant.lng);
                // A progress dialog still showing while waiting for a fix is closed once one
                // arrives.
                if(progressDialog!=null && progressDialog.isShowing()){
                    hideProgressDialogSimple();
                }
                // With flag "1", NearByActivity fetches its data and DashboardActivity switches to
                // the nearby screen if isLoadedNearBy is "0". Each resets the flag. With "0", only
                // NearByActivity fetches; other subclasses just store the coordinates.
                if (isFromLocation.equalsIgnoreCase("1")) {
                    if (this instanceof NearByActivity) {
                        ((NearByActivity) this).getNearByData();
                        isFromLocation="0";
                    }
                    if (this instanceof DashboardActivity) {
                        isFromLocation="0";
                        if (isLoadedNearBy.equalsIgnoreCase("0")) {
                            ((DashboardActivity) this).switchToNearBy();
                        }
                    }
                } else {
                    if (this instanceof NearByActivity) {
                        ((NearByActivity) this).getNearByData();
                        isFromLocation = "0";
                    }
                }
            }catch (Exception ex){

                Log.e("BaseExit","Error");
                ex.printStackTrace();
            }
        }else {
            // A null fix matters only for flag "1". The last known location is read, and if that
            // is null, updates are started and it is read once more.
            if (isFromLocation.equalsIgnoreCase("1")) {
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this,
                                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                    try {
                        Log.d("onLocationChanged", " mGoogleApiClient:" + mGoogleApiClient.isConnected());

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                    if (mCurrentLocation == null) {
                        startLocationUpdates();
                        mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                    }
                    if (mCurrentLocation != null) {
                        // The recursive call passes a non-null location, so it takes the first
                        // branch and cannot recurse again.
                        onLocationChanged(mCurrentLocation);

                    }
            }
        }
        // Runs after either branch on every call, the inner recursive one included. A stored "1"
        // under "onLocationChangeCall" is reset to "0", and the default when unset is "0".
        try{String onLocationChangedValue = EndlessPref.getInstance().getString(BaseActivity.this,"onLocationChangeCall","0");
        Log.d("onLocationChangeCall", ":" + onLocationChangedValue);
        if (onLocationChangedValue.equals("1")) {

            EndlessPref.getInstance().saveString(BaseActivity.this, "onLocationChangeCall", "0");
        }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    public void switchToNearBy(){
        // The flag is cleared before NearByActivity is launched with an explicit intent, so its
        // location handling starts from "0".
        isFromLocation = "0";
        Intent intentNearBy =new Intent();
        intentNearBy.setClass(BaseActivity.this,NearByActivity.class);
        startActivity(intentNearBy);
    }
}
