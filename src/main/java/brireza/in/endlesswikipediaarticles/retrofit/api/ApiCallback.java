/*
 * Wraps a Retrofit callback so that each non-null response body is turned into JSON with Gson and
 * stored in an ACache under preferenceKey, and so that a stored copy can be shown before the
 * network answers. The caching constructors read the stored JSON, parse it into the class of the
 * passed object and call onSuccess at once. The flag isGetDataFromSavedPreferences then records
 * whether that happened. Retrofit later calls onResponse or onFailure, which pass the fresh body
 * to onSuccess, hold it back, or report a numeric errorCode through onError.
 */
package brireza.in.endlesswikipediaarticles.retrofit.api;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;

import brireza.in.endlesswikipediaarticles.app.EndlessWikipediaApp;
import brireza.in.endlesswikipediaarticles.util.ACache;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//An abstract callback class to handle response caching and on response
public abstract class ApiCallback<S> implements Callback {
    /**
     * Stays true only when a constructor has already delivered a cached copy, and onResponse then
     * skips onSuccess unless isInstantUpdateResponse is set.
     */
    private boolean isGetDataFromSavedPreferences = false;
    private String preferenceKey = "";
    /**
     * Set by the handlers: 1 means the host could not be resolved and nothing is cached, 2 means
     * the host could not be resolved but a cache entry exists, 3 means a 50x status, 4 means an
     * empty body, and 0 covers other failures.
     */
    private int errorCode = 0;
    private Activity activity;
    private boolean isInstantUpdateResponse = false;
    private ACache mCache;

    private Gson gson;


    /**
     * Uses the app-wide cache from EndlessWikipediaApp when there is one, otherwise ACache.get for
     * this activity.
     */
    public ApiCallback(Activity activity) {
        this.activity = activity;
        mCache = EndlessWikipediaApp.getACache(activity);
        if (mCache == null) {
            mCache = ACache.get(this.activity);
        }
        gson = new Gson();
    }

    /**
     * object only supplies the class Gson parses into, so it must be non-null when cached data is
     * requested; on a cache hit, onSuccess runs before the constructor returns.
     */
    public ApiCallback(Activity activity, boolean isGetDataFromSavedPreferences, String key, Object object, String json, Call<Object> eCall) {
        this.activity = activity;
        this.preferenceKey = key;
        this.isGetDataFromSavedPreferences = isGetDataFromSavedPreferences;
        mCache = EndlessWikipediaApp.getACache(activity);


        if (mCache == null) {
            mCache = ACache.get(this.activity);
        }
        gson = new Gson();
        if (isGetDataFromSavedPreferences) {
            String savedResponseJson = mCache.getAsStringFromPreference(preferenceKey);
            // Stored text of five characters or fewer counts as a miss, so "{}" leaves the flag
            // false and the callback waits for the network.
            if (savedResponseJson != null && savedResponseJson.length() > 5) {
                object = gson.fromJson(savedResponseJson, object.getClass());
                if (object != null) {
                    onSuccess(eCall, object);
                } else {
                    this.isGetDataFromSavedPreferences = false;
                }
            } else {
                this.isGetDataFromSavedPreferences = false;
            }
        } else {
            this.isGetDataFromSavedPreferences = false;
        }
    }

    public ApiCallback(Activity activity, boolean isGetDataFromSavedPreferences, String key, Object object, String json, Call<Object> eCall, boolean isInstantUpdateResponse) {
        this.activity = activity;
        this.preferenceKey = key;
        this.isInstantUpdateResponse = isInstantUpdateResponse;
        this.isGetDataFromSavedPreferences = isGetDataFromSavedPreferences;
        mCache = EndlessWikipediaApp.getACache(activity);
        if (mCache == null) {
            mCache = ACache.get(this.activity);
        }
        gson = new Gson();
        if (isGetDataFromSavedPreferences) {
            // Unlike the other caching constructor, this one reads with getAsString and accepts
            // any text that is not empty.
            String savedResponseJson = mCache.getAsString(preferenceKey);
            if (savedResponseJson != null && savedResponseJson.length() > 0) {
                object = gson.fromJson(savedResponseJson, object.getClass());
                if (object != null) {
                    onSuccess(eCall, object);

                } else {
                    this.isGetDataFromSavedPreferences = false;
                }
            } else {
                this.isGetDataFromSavedPreferences = false;
            }
        } else {
            this.isGetDataFromSavedPreferences = false;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Only the first two digits of the status are checked, so 500 to 509 count as server
        // errors (503 gives "50"), while 510 or 404 go on to the body check.
        if (String.valueOf(response.code()).substring(0, 2).contains("50")) {
            errorCode = 3;
            onError("Oops, Something went wrong", errorCode);
        } else {
            Object object = response.body();
            if (object != null) {
                String jsonResult = gson.toJson(object);
                // Each non-null body overwrites the stored copy; 60*60*24*30 = 2,592,000 is passed
                // as the third argument.
                mCache.putPreference(preferenceKey, jsonResult, 60 * 60 * 24 * 30);
                // Example: if a cached copy was delivered and instant update is off, the fresh
                // body is stored but not shown a second time.
                if (!isGetDataFromSavedPreferences || isInstantUpdateResponse) {
                    onSuccess(call, object);
                }
            } else {
                errorCode = 4;
                onError("Oops, Something went wrong", errorCode);
            }

        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        errorCode = 0;
        Log.e("onFailure", ":" + t.getMessage());
        t.printStackTrace();
        try {
            String savedResponseJson = mCache.getAsString(preferenceKey);
            if (t != null) {
                // The error code depends on whether a cache entry exists, so the same "Unable to
                // resolve host" message gives 1 with an empty or null entry and 2 otherwise.
                if (t.getMessage() != null && t.getMessage().contains("Unable to resolve host") && (savedResponseJson == null || savedResponseJson.length() == 0)) {
                    Log.e("onFailure", ":" + t.getMessage());
                    errorCode = 1;
                } else if (t != null && t.getMessage() != null && t.getMessage().contains("Unable to resolve host") && savedResponseJson != null && savedResponseJson.length() >= 0) {
                    Log.e("onFailure", ":" + t.getMessage());
                    errorCode = 2;
                } else {
                    errorCode = 0;
                }

            }
            // Cancelled calls and closed sockets are only logged, so onError never fires for them;
            // any other failure reports the errorCode chosen above.
            if (t != null && t.getMessage() != null && (t.getMessage().equalsIgnoreCase("Canceled") || t.getMessage().equalsIgnoreCase("Socket closed"))) {
                Log.e("Canceled ", " called failure");
            } else if (t != null && t.getMessage() != null&&t.getMessage().equalsIgnoreCase("Socket closed")) {
                Log.e("Canceled ", " called failure");
            } else {
                onError("Oops, Something went wrong", errorCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the cache read throws, onError still fires with errorCode as it stood at that
            // moment, which is 0 here.
            onError("Oops, Something went wrong", errorCode);
        }


    }

    protected abstract void onSuccess(Call call, Object object);

    protected abstract void onError(String message, int errorCode);
}
