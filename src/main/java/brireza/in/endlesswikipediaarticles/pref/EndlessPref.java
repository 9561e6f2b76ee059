/*
 * Stores the app's string settings in one private shared preferences file, reached through a
 * single instance.
 */
package brireza.in.endlesswikipediaarticles.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's string preferences, kept in one shared preferences file.
 */
public class EndlessPref {

    private static final String PREF_NAME = "EndlessPref";
    private static final EndlessPref INSTANCE = new EndlessPref();

    public static EndlessPref getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences(Context context) {
        // Fetched from the given context on each call; the framework returns the same object for
        // one name.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void saveString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        preferences(context).edit().putString(key, value).apply();
    }

    public String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }
}
