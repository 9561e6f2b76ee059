/*
 * Shared values for the app: an image size, result limits, and string tokens for queries against
 * the Wikipedia hosts in API. Most are final, but lat, lng and anantQuery are plain static fields
 * that any code can reassign at runtime.
 */
package brireza.in.endlesswikipediaarticles.util;

public class Constant {

    public static final int PREFERRED_THUMB_SIZE = 480;
    public static final int SUGGESTION_REQUEST_ITEMS = 25;
    public static final int MAX_SUGGESTION_RESULTS = 3;
    public static final String opensearch = "opensearch";

    public static final String json = "json";
    /**
     * Each value joins several names with "|", the form the MediaWiki API takes for many values in
     * one parameter.
     */
    public static final String details1 = "extracts|info|images|pageimages";
    public static final String details2 = "coordinates|pageimages|pageterms|extracts";
    public static final String thumbnail = "thumbnail";
    public static final String description = "description";
    public static final String pages = "pages";

    public static final String geosearch = "geosearch";
    public static final String ten_km = "10000";
     public static final String km = "km";
   public static final String m = "m";
   public static final String query = "query";


   public static final String fifty = "50";
    /**
     * Not final, so this default coordinate, stored as a string, can be replaced while the app
     * runs and every later reader sees the new value.
     */
    public static String lat =  "25.2048888";
    public static String lng = "55.2708888";
    public static final String random = "random";
    public static final String deepLink = "deepLink";
    public static final String original= "original";

    /**
     * 50 matches the MediaWiki API's limit on titles per query for ordinary clients.
     */
    public static final int API_QUERY_MAX_TITLES = 50;

    public interface API{
        /**
         * Both entries point at the same host; this one uses HTTPS and the next uses plain HTTP.
         */
        String BASEURL_apis = "https://en.wikipedia.org/";
        String BASEURL_api = "http://en.wikipedia.org/";
    }

    public static String anantQuery = "anantQuery";
    public static final String isFromDashboard = "isFromDashboard";

}
