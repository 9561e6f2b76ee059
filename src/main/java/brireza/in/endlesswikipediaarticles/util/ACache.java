package brireza.in.endlesswikipediaarticles.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps strings for a given lifetime. Each value is stored as "<expiry in ms>-<value>"; an
 * expired value is removed when it is read.
 */
public class ACache {

    private static final String PREF_NAME = "ACache";
    private final SharedPreferences preferences;

    private ACache(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static ACache get(Context context) {
        return new ACache(context.getApplicationContext());
    }

    public void putPreference(String key, String value, int saveTimeSeconds) {
        long expiry = System.currentTimeMillis() + saveTimeSeconds * 1000L;
        preferences.edit().putString(key, expiry + "-" + value).apply();
    }

    /**
     * The kept value, or null when there is none or it has expired.
     */
    public String getAsStringFromPreference(String key) {
        String saved = preferences.getString(key, null);
        if (saved == null) {
            return null;
        }
        int dash = saved.indexOf('-');
        if (System.currentTimeMillis() > Long.parseLong(saved.substring(0, dash))) {
            preferences.edit().remove(key).apply();
            return null;
        }
        return saved.substring(dash + 1);
    }

    public String getAsString(String key) {
        return getAsStringFromPreference(key);
    }
}
