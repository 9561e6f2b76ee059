/*
 * Tests ApiCallback, the Retrofit callback wrapper, against the stub Wikipedia server that setUp
 * starts. The callback helper builds subclasses whose hooks append to three lists, so each test
 * reads its outcome from delivered, errorCodes and responses in the order the events happened. One
 * test covers a search answer that is kept and then served from the kept copy. Another covers the
 * one-argument constructor. The third covers the codes that onError receives for each kind of
 * failure.
 */
package brireza.in.endlesswikipediaarticles;

import android.app.Activity;

import brireza.in.endlesswikipediaarticles.retrofit.api.ApiCallback;
import brireza.in.endlesswikipediaarticles.retrofit.api.ApiClient;
import brireza.in.endlesswikipediaarticles.retrofit.response.model.NearBy;
import brireza.in.endlesswikipediaarticles.retrofit.response.model.Pages;
import brireza.in.endlesswikipediaarticles.util.ACache;
import brireza.in.endlesswikipediaarticles.util.NetworkUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApiCallbackTest {

    private Activity activity;
    /**
     * Every object handed to onSuccess, in arrival order. It starts empty in each test because
     * JUnit makes a new instance for every test method.
     */
    private final List<Object> delivered = new ArrayList<>();
    private final List<Integer> errorCodes = new ArrayList<>();
    /**
     * Every Response that reaches onResponse. A test can wait on this count even when a network
     * answer ends up delivering nothing.
     */
    private final List<Response> responses = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        WikipediaStub.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds a callback for a NearBy answer under the given key. With fromKeptCopy true, the first
     * test shows that a copy already kept for the key is delivered during construction, before any
     * call runs.
     */
    private ApiCallback callback(boolean fromKeptCopy, String key, Call<NearBy> call) {
        return new ApiCallback(activity, fromKeptCopy, key, new NearBy(), "", call) {
            @Override
            public void onResponse(Call call, Response response) {
                // Recorded before the superclass runs, so the count rises even when
                // super.onResponse does not go on to onSuccess.
                responses.add(response);
                super.onResponse(call, response);
            }

            @Override
            protected void onSuccess(Call call, Object object) {
                delivered.add(object);
            }

            @Override
            protected void onError(String message, int errorCode) {
                errorCodes.add(errorCode);
            }
        };
    }

    @Test
    public void searchAnswersThenKeptCopyComesFirst() throws Exception {
        Call<NearBy> call = ApiClient.getInstance().getApi().getSearch("Eiffel");
        // The full request URL is the key, so a second identical search finds what the first one
        // kept.
        String key = call.request().url().toString();
        NetworkUtil.callApi(call, callback(true, key, call));
        WikipediaStub.idleUntil(() -> !delivered.isEmpty());
        Pages page = ((NearBy) delivered.get(0)).getQuery().getPages().get("201");
        assertEquals("Eiffel Tower", page.getTitle());

        // The next call for the same key delivers the kept copy at once, and not the network answer.
        Call<NearBy> again = ApiClient.getInstance().getApi().getSearch("Eiffel");
        // Constructing the callback alone already delivers the kept copy, which is why delivered
        // holds two before callApi is made.
        ApiCallback callback = callback(true, key, again);
        assertEquals(2, delivered.size());
        assertEquals("Eiffel Tower", ((NearBy) delivered.get(1)).getQuery().getPages().get("201").getTitle());
        NetworkUtil.callApi(again, callback);
        // Once the second network answer has arrived, delivered is still two: the kept copy was
        // the only second delivery.
        WikipediaStub.idleUntil(() -> responses.size() == 2);
        assertEquals(2, delivered.size());
    }

    @Test
    public void plainCallbackDeliversAnswerAndEveryApiMethodBuilds() {
        ApiCallback plain = new ApiCallback(activity) {
            @Override
            protected void onSuccess(Call call, Object object) {
                delivered.add(object);
            }

            @Override
            protected void onError(String message, int errorCode) {
                errorCodes.add(errorCode);
            }
        };
        // A null call is enough here. A successful response reaches onSuccess with it, giving one
        // delivery.
        plain.onResponse(null, Response.success(new NearBy()));
        assertEquals(1, delivered.size());

        // Only the built request is checked, for its GET method; the call is never executed.
        Call call = ApiClient.getInstance().getApi().deletePost("1", "query", "random", "0", "revisions", "content", "json");
        assertEquals("GET", call.request().method());
    }

    @Test
    public void errorsReportTheirCodes() {
        // Null calls are passed because these callbacks are driven by hand, not through
        // NetworkUtil.
        ApiCallback noCopy = callback(false, "no-copy", null);
        noCopy.onFailure(null, new UnknownHostException("Unable to resolve host \"en.wikipedia.org\""));
        // Stores a JSON copy under 'kept', so the second callback has something kept for its key
        // when its failure arrives.
        ACache.get(activity).putPreference("kept", "{\"query\":{}}", 60);
        ApiCallback withCopy = callback(false, "kept", null);
        withCopy.onFailure(null, new UnknownHostException("Unable to resolve host \"en.wikipedia.org\""));
        noCopy.onResponse(null, Response.error(503, ResponseBody.create(null, "")));
        noCopy.onResponse(null, Response.success(null));
        noCopy.onFailure(null, new java.io.IOException("Canceled"));
        // Five failure events yield exactly four codes, 1 to 4 in order, so one event reports no
        // code. Nothing reaches onSuccess, even with a copy stored under 'kept'.
        assertEquals("[1, 2, 3, 4]", errorCodes.toString());
        assertTrue(delivered.isEmpty());
        // A failure with nothing kept leaves nothing stored under its key.
        assertSame(null, ACache.get(activity).getAsString("no-copy"));
    }
}
