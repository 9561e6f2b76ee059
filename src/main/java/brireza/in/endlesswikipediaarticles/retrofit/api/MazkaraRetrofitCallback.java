/*
 * Adapts Retrofit's untyped Callback into three hooks: common runs first on every outcome,
 * onResponseMazkara gets the raw response, and onResponseMazkaraObject gets the body cast to S
 * when it is non-null. A failure only triggers common. Exceptions thrown from the response hooks
 * are printed and swallowed, so they never reach Retrofit.
 */
package brireza.in.endlesswikipediaarticles.retrofit.api;

import android.app.Activity;
import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class MazkaraRetrofitCallback<S> implements Callback {
    Activity activity;
    Context context;

    public MazkaraRetrofitCallback(Activity activity) {
        this.activity = activity;
    }

    public MazkaraRetrofitCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Call call, Response response) {
        common();
        try {
            onResponseMazkara(call, response);

            Object object = response.body();
            if (object != null) {
                onResponseMazkaraObject(call, (S) object);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        common();
    }

    protected abstract void onResponseMazkaraObject(Call call, S object);

    protected abstract void onResponseMazkara(Call call, Response response);

    protected abstract void common();

}
