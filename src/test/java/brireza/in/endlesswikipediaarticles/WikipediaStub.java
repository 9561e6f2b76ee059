package brireza.in.endlesswikipediaarticles;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import brireza.in.endlesswikipediaarticles.retrofit.api.ApiClient;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import wikipediastub.WikipediaApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the Wikipedia API stand-in once for the test run, on a free port, and points ApiClient at
 * it; waits for answers by running the main looper.
 */
public final class WikipediaStub {

    private WikipediaStub() {
    }

    public static synchronized void start() throws IOException {
        if (System.getProperty(ApiClient.BASE_URL_PROPERTY) == null) {
            WikipediaApiServer server = new WikipediaApiServer(0, new File("stubs/wikipediastub"));
            System.setProperty(ApiClient.BASE_URL_PROPERTY, server.getBaseUrl());
        }
    }

    /**
     * Marks every network as disconnected.
     */
    public static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : connectivity.getAllNetworkInfo()) {
            shadowOf(connectivity).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    info.getType(), 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    /**
     * Whether the no-internet alert is among the dialogs shown.
     */
    public static boolean noInternetAlertShown() {
        String message = RuntimeEnvironment.getApplication().getString(R.string.no_internet);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the main looper, its clock moving 10 ms a step, until the condition holds, for at most
     * ten seconds.
     */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("Timed out waiting");
    }
}
