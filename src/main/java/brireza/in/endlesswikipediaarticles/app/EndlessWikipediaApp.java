/*
 * Application object that holds the analytics instance, builds the response cache and keeps the
 * typefaces that screens apply to their text. onCreate stores the instance and analytics before
 * any activity runs; the typeface methods all go through one cache keyed by font file, so each
 * font is read from assets at most once per process. It also offers a recursive font override for
 * a view tree and a keyboard hide helper.
 */
package brireza.in.endlesswikipediaarticles.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import brireza.in.endlesswikipediaarticles.util.ACache;

import java.util.HashMap;
import java.util.Map;

/**
 * The application: analytics, the response cache and the typefaces shared by every screen.
 */
public class EndlessWikipediaApp extends Application {

    /**
     * Set in onCreate, so getInstance returns null only before the application has been created.
     */
    private static EndlessWikipediaApp instance;
    public static FirebaseAnalytics firebaseAnalytics;
    /**
     * 1 while NearByActivity is in the foreground, else 0.
     */
    public static int isOpenedNearBy = 0;

    /**
     * Keyed by file name under assets/fonts; each font is created once and then shared.
     */
    private final Map<String, Typeface> typefaces = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    public static EndlessWikipediaApp getInstance() {
        return instance;
    }

    public static ACache getACache(Context context) {
        return ACache.get(context);
    }

    public static void logFireBaseEventWithBundle(Bundle bundle, String eventName, Activity activity) {
        // Looks the analytics instance up from the given activity on each call rather than using
        // the static field.
        FirebaseAnalytics.getInstance(activity).logEvent(eventName, bundle);
    }

    /**
     * The first call for "Modern.ttf" loads assets/fonts/Modern.ttf and stores it; later calls
     * return the stored typeface.
     */
    private Typeface typeface(String file) {
        Typeface typeface = typefaces.get(file);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getAssets(), "fonts/" + file);
            typefaces.put(file, typeface);
        }
        return typeface;
    }

    public void applyTypefaceMontserratRegular(TextView textView) {
        textView.setTypeface(typeface("Montserrat-Regular.ttf"));
    }

    public void applyTypefaceMontserratMedium(TextView textView) {
        textView.setTypeface(typeface("Montserrat-Medium.ttf"));
    }

    public void applyTypefaceModern(TextView textView) {
        textView.setTypeface(typeface("Modern.ttf"));
    }

    public void applyTypefaceOpenSansSemiBold(TextView textView) {
        textView.setTypeface(typeface("OpenSans-SemiBold.ttf"));
    }

    public void applyTypefaceRegular(TextView textView) {
        textView.setTypeface(typeface("OpenSans-Regular.ttf"));
    }

    /**
     * Sets Montserrat Regular on every TextView in the view's tree.
     */
    public void overrideFontsMontserratRegular(Activity activity, View view) {
        // ViewGroups are walked child by child; any TextView subclass, such as a Button or
        // EditText, also gets the font.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                overrideFontsMontserratRegular(activity, viewGroup.getChildAt(i));
            }
        } else if (view instanceof TextView) {
            applyTypefaceMontserratRegular((TextView) view);
        }
    }

    public void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is done.
        if (focus != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
