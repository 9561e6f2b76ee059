package brireza.in.endlesswikipediaarticles.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Static helpers only. The private constructor blocks instantiation.
 */
public class NetworkUtil {


    private NetworkUtil() {
    }

    /**
     * To check availability of Network
     *
     * @param context current Activity context
     * @return true if Network is available otherwise false
     */
    public static boolean checkNetworkStatus(Context context) {
        // Throws if context is null. Every network is checked, not just the default one.
        NetworkInfo[] activeNetworkInfo = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo();

        boolean connected = false;
        // An empty array skips the loop, so the method reports false.
        for (NetworkInfo info : activeNetworkInfo) {
            if (info.isConnected()) {
                connected = true;
                break;
            }
        }
        return connected;
    }

    /**
     * To initiate the communication between Client and Server
     *
     * @param call     are sent to the type of Call,which used to request data from the server.
     * @param callback the Server response used to perform operations on the main thread.
     */
    public static <T> void callApi(Call<T> call, Callback<T> callback) {
        // enqueue is asynchronous and returns at once. A Call can be enqueued only once.
        call.enqueue(callback);
    }
}
