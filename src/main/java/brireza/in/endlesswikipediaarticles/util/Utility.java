package brireza.in.endlesswikipediaarticles.util;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import brireza.in.endlesswikipediaarticles.R;
import brireza.in.endlesswikipediaarticles.pref.EndlessPref;
import brireza.in.endlesswikipediaarticles.retrofit.response.model.Pages;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Location, distance, list and text helpers shared by the screens.
 */
public class Utility {

    private static final int[] GRADIENTS = {R.drawable.gradient_red, R.drawable.gradient_teal, R.drawable.gradient_orange};

    /**
     * The stored location as "lat|lng": the prefs that onLocationChanged saves, else Constant.lat
     * and Constant.lng.
     */
    public static String getLatLng(Context context) {
        String lat = EndlessPref.getInstance().getString(context, "lat", Constant.lat);
        String lng = EndlessPref.getInstance().getString(context, "lng", Constant.lng);
        return lat + "|" + lng;
    }

    private static float distanceInMetres(Context context, String lat, String lng) {
        String[] from = getLatLng(context).split("\\|");
        float[] results = new float[1];
        Location.distanceBetween(Double.parseDouble(from[0]), Double.parseDouble(from[1]),
                Double.parseDouble(lat), Double.parseDouble(lng), results);
        return results[0];
    }

    /**
     * The distance from the stored location: whole metres under 1000 m, else kilometres to one
     * decimal.
     */
    public static String getNearByLocationOnlyDistance(Context context, String lat, String lng) {
        float metres = distanceInMetres(context, lat, lng);
        if (metres < 1000) {
            return String.valueOf(Math.round(metres));
        }
        return String.format(Locale.ENGLISH, "%.1f", metres / 1000);
    }

    /**
     * The unit of getNearByLocationOnlyDistance: Constant.m or Constant.km.
     */
    public static String getNearByLocationOnlyText(Context context, String lat, String lng) {
        return distanceInMetres(context, lat, lng) < 1000 ? Constant.m : Constant.km;
    }

    /**
     * The distance with its unit, such as "350 m" or "12.4 km"; empty when the coordinates cannot
     * be read.
     */
    public static String getNearByLocationWithEmpty(Context context, String lat, String lng) {
        try {
            return getNearByLocationOnlyDistance(context, lat, lng) + " " + getNearByLocationOnlyText(context, lat, lng);
        } catch (Exception e) {
            return "";
        }
    }

    public static int getRandomColorDrawableInt(int position) {
        return GRADIENTS[position % GRADIENTS.length];
    }

    /**
     * Keeps the first of each page id, in order.
     */
    public static ArrayList<Pages> getUniqueValuesArrayListSearch(ArrayList<Pages> pagesArrayList) {
        ArrayList<Pages> unique = new ArrayList<>();
        Set<Long> seen = new HashSet<>();
        for (Pages pages : pagesArrayList) {
            if (seen.add(pages.getPageid())) {
                unique.add(pages);
            }
        }
        return unique;
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    /**
     * Opens a map app with a pin at the coordinates, labelled with the title; a non-empty
     * packageName picks the map app.
     */
    public static void switchToMapAndSetPin(Context context, String lat, String lng, String title, String packageName) {
        Uri uri = Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + Uri.encode(title) + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        context.startActivity(intent);
    }
}
