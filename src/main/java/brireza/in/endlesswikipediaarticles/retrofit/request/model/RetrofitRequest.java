/*
 * Builds the string-to-string parameter maps for this app's requests, with one static factory per
 * request. Each factory allocates a new HashMap, puts each argument under a fixed key taken from
 * the constants, and returns the map, so no state is shared between calls and the caller owns the
 * result. The keys are plain strings, so constants with different names but equal text write the
 * same entry. A HashMap keeps no insertion order and accepts null values, so a null argument still
 * adds its key with a null value.
 */
package brireza.in.endlesswikipediaarticles.retrofit.request.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no instance state and every member is static, so it is used only through the key constants
 * and factory methods.
 */
public class RetrofitRequest {

    /**
     * Unlike the other keys, these three are not final; buyDealPaytmReq reads TXN_AMOUNT and
     * ORDER_ID when it runs.
     */
    private static String ACTION_CUST_ID = "CUST_ID";
    private static String ACTION_TXN_AMOUNT = "TXN_AMOUNT";
    private static String ACTION_ORDER_ID = "ORDER_ID";
    /**
     * Private, so the url key is written only by getDataFromURL in this class.
     */
    private static final String ACTION_URL = "url";
    /**
     * Public keys can be referenced from other classes, and private ones only here. Several public
     * keys have the same text as private ones further down (userID, deviceID, deviceType,
     * businessID, queryText, typeID, type), so the two constants in each pair put the same entry.
     */
    public static final String ACTION_USERID = "userID";
    public static final String ACTION_lastUpdatedDate = "lastUpdatedDate";
    public static final String ACTION_batchNumber = "batchNumber";
    public static final String ACTION_NAME = "name";
    public static final String ACTION_EMAIL_ADDRESS = "emailAddress";
    public static final String ACTION_PASSWORD = "password";
    public static final String ACTION_DEVICE_TYPE = "deviceType";
    public static final String ACTION_DEVICE_ID = "deviceID";
    public static final String ACTION_NOTIFICATION_TOKEN = "notificationToken";
    public static final String ACTION_NEW_PASSWORD = "newPassword";

    /**
     * Each of these keys is written by only some factories. nearBy appears only in the two filter
     * maps that take ten and nine arguments, and distanceOfLastItem appears only in
     * getLoadMoreNearBy.
     */
    public static final String ACTION_NearBy = "nearBy";
    public static final String ACTION_BUSINESS_ID = "businessID";
    public static final String ACTION_distanceOfLastItem = "distanceOfLastItem";
    public static final String ACTION_QUERY_TEXT = "queryText";
    public static final String ACTION_LATITUDE = "latitude";
    public static final String ACTION_lONGITUDE = "longitude";

    /**
     * Has the same text as the public ACTION_TYPE below, and the factories that send a type use
     * this private constant.
     */
    private static final String ACTION_type = "type";
    public static final String ACTION_isOffer = "isOffer";


    public static final String ACTION_FACEBOOK_ID = "facebookID";
    public static final String ACTION_FACEBOOK_ACCESS_TOKEN = "facebookAccessToken";
    public static final String ACTION_FACEBOOK_FRIEND_CSV = "facebookFriendCSV";
    public static final String ACTION_GOOGLE_PLUS_ID = "googlePlusID";
    public static final String ACTION_POST_ID_CSV =  "postIDCSV";
    public static final String ACTION_zoneID = "zoneID";
    public static final String ACTION_SERVICE_NAME = "serviceName";
    public static final String ACTION_TYPE_ID = "typeID";
    public static final String ACTION_TYPE =  "type";
    public static final String ACTION_groupID = "groupID";
    public static final String ACTION_favourite = "favourite";
    /**
     * highlightsCSV is a different key from highlightCSV and highlightIDCSV below. getFilter and
     * getFilterCategory send highlightsCSV, while getSearchFilter sends highlightIDCSV.
     */
    public static final String ACTION_highlightsCSV = "highlightsCSV";

    public static final String ACTION_service = "service";
    public static final String ACTION_gender = "gender";


    /**
     * Keys for the phone login flow. deviceID and deviceType have the same text as
     * ACTION_DEVICE_ID and ACTION_DEVICE_TYPE, so loginWithPhone and getSignUp name the device
     * fields the same way.
     */
    private static final String ACTION_phoneNumber = "phoneNumber";
    private static final String ACTION_deviceID = "deviceID";
    private static final String ACTION_deviceType = "deviceType";
    private static final String ACTION_firebaseID = "firebaseID";

    private static final String ACTION_voucherID = "voucherID";
    private static final String ACTION_couponCode = "couponCode";
    private static final String ACTION_isLoyaltyDeal = "isLoyaltyDeal";

    private static final String ACTION_rating = "rating";
    private static final String ACTION_reviewText = "reviewText";

    private static final String ACTION_code = "code";

    /**
     * userID, businessID and queryText repeat public keys. dealID is used by buyDealPaytmReq,
     * getDealDetails and buyVoucherRequest.
     */
    private static final String ACTION_userID = "userID";
    private static final String ACTION_dealID = "dealID";
    private static final String ACTION_businessID = "businessID";
    private static final String ACTION_queryText = "queryText";


    /**
     * typeID has the same text as the public ACTION_TYPE_ID, so getComments and getIndividualItem
     * both send a key named typeID.
     */
    private static final String ACTION_typeID = "typeID";
    private static final String ACTION_comment = "comment";

    private static final String ACTION_highlightCSV = "highlightCSV";
    private static final String ACTION_highlightIDCSV = "highlightIDCSV";
    private static final String ACTION_serviceCSV = "serviceCSV";
    private static final String ACTION_serviceIDCSV = "serviceIDCSV";
    private static final String ACTION_venueTypeID = "venueTypeID";
    private static final String ACTION_categoryID = "categoryID";
    private static final String ACTION_category = "category";
    private static final String ACTION_sortBy = "sortBy";

    /**
     * Used only by makeBookingRequest.
     */
    private static final String ACTION_appointmentDate = "appointmentDate";
    private static final String ACTION_appointmentTime = "appointmentTime";

    /**
     * Both cancelService and makeBookingRequest put their single voucherServiceID string under
     * this key.
     */
    private static final String ACTION_voucherServiceIDCSV = "voucherServiceIDCSV";
    private static final String ACTION_offerCode = "offerCode";



    /**
     * Returns six entries. For example, name "A", email "a@x", password "p", deviceType "1",
     * deviceID "d", notificationToken "t" gives {name=A, emailAddress=a@x, password=p,
     * deviceType=1, deviceID=d, notificationToken=t}.
     */
    public static Map<String, String> getSignUp(String name, String email, String password , String deviceType , String deviceID, String notificationToken){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_NAME ,  name);
        map.put(ACTION_EMAIL_ADDRESS, email);
        map.put(ACTION_PASSWORD, password);
        map.put(ACTION_DEVICE_TYPE, deviceType);
        map.put(ACTION_DEVICE_ID , deviceID);
        map.put(ACTION_NOTIFICATION_TOKEN, notificationToken);
        return map;
    }
    /**
     * Uses the private lower-case constants, but the device keys have the same text as in
     * getSignUp.
     */
    public static  Map<String, String> loginWithPhone(String phoneNumber, String deviceID, String deviceType, String firebaseID ){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_phoneNumber , phoneNumber);
        map.put(ACTION_deviceID, deviceID);
        map.put(ACTION_deviceType, deviceType);
        map.put(ACTION_firebaseID , firebaseID);
        return map;
    }
    /**
     * Sends firebaseID under the same key as loginWithPhone, next to userID, name, zoneID and
     * gender.
     */
    public static  Map<String, String> updateLoginWithPhone(String userID, String name, String zoneID, String firebaseID, String gender ){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_USERID , userID);
        map.put(ACTION_NAME, name);
        map.put(ACTION_zoneID, zoneID);
        map.put(ACTION_firebaseID , firebaseID);
        map.put(ACTION_gender , gender);
        return map;
    }
    /**
     * For example, userID "42" and zoneID "7" give {userID=42, zoneID=7}.
     */
    public static  Map<String, String> getDashboard(String userID, String zoneID){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_USERID , userID);
        map.put(ACTION_zoneID, zoneID);
        return map;
    }
    /**
     * The amount and order id are stored as the caller gives them, with no parsing or formatting,
     * under the keys from the non-final TXN_AMOUNT and ORDER_ID fields.
     */
    public static  Map<String, String> buyDealPaytmReq(String userID, String dealID, String amount, String orderID ){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_USERID , userID);
        map.put(ACTION_dealID , dealID);
        map.put( ACTION_TXN_AMOUNT , amount);
        map.put(ACTION_ORDER_ID , orderID);
        return map;
    }
    public static  Map<String, String> updatePurchaseDeal(String userID){
        Map<String, String> map = new HashMap<>();
        map.put("", userID);
        return map;
    }
    /**
     * Returns the single entry userID. getUserBookings, getUserVouchersRequest, getFollowFriends
     * and getUserFollowers build an equal map.
     */
    public static  Map<String, String>  getUserProfile(String userID){
        Map<String, String> map = new HashMap<>();
        map.put( RetrofitRequest.ACTION_USERID ,userID);
        return map;
    }
    /**
     * batchNumber is passed through as a string, and the same key appears in getFeedRequest,
     * getLoyaltyDealData, getLikedUserForItem and getSearchFilter.
     */
    public static  Map<String, String> getAllReviews(String userID, String batchNumber){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_USERID , userID);
        map.put(ACTION_batchNumber , batchNumber);
        return map;
    }
    public static  Map<String, String> getUserBookings(String userID){
        Map<String, String> map = new HashMap<>();
        map.put(RetrofitRequest.ACTION_USERID, userID);
        return map;
    }
    /**
     * One entry, under the same key that makeBookingRequest uses for its voucher service id.
     */
    public static  Map<String, String> cancelService(String voucherServiceID){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_voucherServiceIDCSV , voucherServiceID);
        return map;
    }
    /**
     * The key is the private "code", and no userID is sent.
     */
    public static  Map<String, String> getVoucherForCode(String code){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_code , code);
        return map;
    }
    /**
     * Uses the same three keys as getLoyaltyDealData. getFeed, by contrast, sends a location
     * instead of zoneID and batchNumber.
     */
    public static  Map<String, String> getFeedRequest(String userID , String zoneID , String batchNumber){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_USERID , userID);
        map.put(ACTION_zoneID , zoneID);
        map.put(ACTION_batchNumber , batchNumber);
        return map;
    }
    /**
     * Latitude and longitude arrive as strings and are stored as given, with no range check or
     * numeric conversion.
     */
    public static  Map<String, String> getDealDetails(String dealID , String zoneID , String latitude , String longitude){
        Map<String, String> map = new HashMap<>();
        map.put(RetrofitRequest.ACTION_dealID , dealID);
        map.put(RetrofitRequest.ACTION_zoneID , zoneID);
        map.put(RetrofitRequest.ACTION_LATITUDE , latitude);
        map.put(RetrofitRequest.ACTION_lONGITUDE , longitude);
        return map;
    }
    /**
     * Five entries. It differs from getBusinessProfile only in the added zoneID.
     */
    public static  Map<String, String> getVenue(String businessID ,
                                                String latitude ,
                                                String longitude ,
                                                String userID ,
                                                String zoneID ){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_BUSINESS_ID , businessID);
        map.put(ACTION_LATITUDE , latitude);
        map.put(ACTION_lONGITUDE , longitude);
        map.put(ACTION_USERID , userID);
        map.put(ACTION_zoneID , zoneID);
        return map;
    }
    /**
     * This four-argument overload sends the query with a location and zone. The three-argument
     * getSearch sends userID, zoneID and queryText. Every parameter is a String, so the overload
     * is chosen by argument count alone, and the argument order differs between the two.
     */
    public static  Map<String, String> getSearch (String queryText,
                                                  String latitude,
                                                  String longitude,
                                                  String zoneID
                                                   ){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_QUERY_TEXT , queryText);
        map.put(ACTION_LATITUDE , latitude);
        map.put(ACTION_lONGITUDE , longitude);
        map.put(ACTION_zoneID , zoneID);
        return map;
    }
    public static  Map<String, String> getUserVouchersRequest (String userID ){
        Map<String, String> map = new HashMap<>();
        map.put(RetrofitRequest.ACTION_USERID , userID );
        return map;
    }

    /**
     * time comes before date in the parameter list. Both are Strings, so swapped arguments would
     * still compile and would be stored under the wrong keys.
     */
    public static  Map<String, String> makeBookingRequest (String time ,
                                                           String date ,
                                                           String voucherServiceID ){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_appointmentTime, time);
        map.put(ACTION_appointmentDate , date);
        map.put(ACTION_voucherServiceIDCSV , voucherServiceID);
        return map;
    }
    /**
     * Two entries: userID and businessID.
     */
    public static  Map<String, String> getSlotRequest (String userID ,
                                                           String businessID  ){
        Map<String, String> map = new HashMap<>();
        map.put(RetrofitRequest.ACTION_USERID , userID);
        map.put(RetrofitRequest.ACTION_BUSINESS_ID , businessID);
        return map;
    }
    /**
     * The comment argument is stored under reviewText rather than under the comment key, and
     * rating stays a string.
     */
    public static  Map<String, String> makeReview (String userID ,
                                                          String businessID ,
                                                          String rating ,
                                                          String comment){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_USERID , userID );
        map.put(ACTION_BUSINESS_ID , businessID );
        map.put(ACTION_rating , rating);
        map.put(ACTION_reviewText , comment );
        return map;
    }
    /**
     * Several parameter names differ from their keys. serviceCSV goes under serviceIDCSV,
     * highlightCSV under highlightIDCSV, and venueType under venueTypeID. All nine keys are always
     * present, so an unused filter passed as null still appears with a null value.
     */
    public static  Map<String, String> getSearchFilter (String zoneID ,
                                                   String userID ,
                                                   String serviceCSV ,
                                                   String gender ,
                                                   String highlightCSV ,
                                                   String sortBy ,
                                                   String venueType ,
                                                   String categoryID ,
                                                   String batchNumber ){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_zoneID , zoneID);
        map.put(ACTION_USERID , userID);
        map.put(ACTION_serviceIDCSV , serviceCSV);
        map.put(ACTION_gender , gender );
        map.put(ACTION_highlightIDCSV , highlightCSV );
        map.put(ACTION_sortBy , sortBy);
        map.put(ACTION_categoryID , categoryID);
        map.put(ACTION_venueTypeID , venueType);
        map.put(ACTION_batchNumber , batchNumber);
        return map;
    }
    /**
     * Has the same three keys as getFeedRequest.
     */
    public static  Map<String, String> getLoyaltyDealData (String zoneID ,
                                                        String userID ,
                                                        String batchNumber){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_zoneID , zoneID);
        map.put(ACTION_USERID , userID);
        map.put(ACTION_batchNumber , batchNumber);
        return map;
    }
    /**
     * Gives the same two-entry location map as getStartedPosts.
     */
    public static  Map<String, String> getZoneForLatitudeLongitude (String latitude ,
                                                                     String longitude
                                                                    ){
        Map<String, String> map = new HashMap<>();
        map.put(RetrofitRequest.ACTION_LATITUDE , latitude);
        map.put(RetrofitRequest.ACTION_lONGITUDE , longitude);
        return map;
    }
    /**
     * offerCode is a different key from the couponCode key used by couponCode and
     * buyVoucherRequest.
     */
    public static  Map<String, String> getOfferCode (String userID, String offerCode){
        Map<String, String> map = new HashMap<>();
        map.put(RetrofitRequest.ACTION_USERID , userID);
        map.put(ACTION_offerCode , offerCode);
        return map;
    }
    /**
     * couponCode is the same key that buyVoucherRequest fills.
     */
    public static  Map<String, String> couponCode (String userID , String couponCode){
        Map<String, String> map = new HashMap<>();
        map.put(RetrofitRequest.ACTION_USERID , userID);
        map.put(ACTION_couponCode , couponCode);
        return map;
    }
    /**
     * One entry, queryText, with no user or zone.
     */
    public static  Map<String, String> getSearchForZoneData (String queryText){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_QUERY_TEXT , queryText);
        return map;
    }
    /**
     * The new password goes under newPassword, which is separate from the password key in
     * getSignUp.
     */
    public static  Map<String, String> getForgotPassword (String emailAddress, String newPassword){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_EMAIL_ADDRESS , emailAddress);
        map.put(ACTION_NEW_PASSWORD , newPassword);
        return map;
    }
    /**
     * The first five entries match getSignUp without password, and the three Facebook keys follow.
     */
    public static  Map<String, String> getFacebookConnect (String name,
                                                           String emailAddress,
                                                           String deviceType,
                                                           String deviceID,
                                                           String notificationToken,
                                                           String facebookID,
                                                           String facebookAccessToken,
                                                           String facebookFriendCSV){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_NAME , name);
        map.put(ACTION_EMAIL_ADDRESS , emailAddress);
        map.put(ACTION_DEVICE_TYPE , deviceType);
        map.put(ACTION_DEVICE_ID , deviceID);
        map.put(ACTION_NOTIFICATION_TOKEN , notificationToken);
        map.put(ACTION_FACEBOOK_ID , facebookID);
        map.put(ACTION_FACEBOOK_ACCESS_TOKEN , facebookAccessToken);
        map.put(ACTION_FACEBOOK_FRIEND_CSV , facebookFriendCSV);
        return map;
    }

    /**
     * Shares its first five entries with getFacebookConnect and adds googlePlusID in place of the
     * Facebook fields.
     */
    public static  Map<String, String> getGoogleConnect (String name,
                                                           String emailAddress,
                                                           String deviceType,
                                                           String deviceID,
                                                           String notificationToken,
                                                           String GooglePlusID){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_NAME , name);
        map.put(ACTION_EMAIL_ADDRESS , emailAddress);
        map.put(ACTION_DEVICE_TYPE , deviceType);
        map.put(ACTION_DEVICE_ID , deviceID);
        map.put(ACTION_NOTIFICATION_TOKEN , notificationToken);
        map.put(ACTION_GOOGLE_PLUS_ID , GooglePlusID);
        return map;
    }

    /**
     * Builds the same latitude/longitude map as getLoadMoreGetStartedPosts and
     * getZoneForLatitudeLongitude.
     */
    public static  Map<String, String> getStartedPosts (String latitude, String longitude){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_LATITUDE , latitude);
        map.put(ACTION_lONGITUDE , longitude);
        return map;
    }
    /**
     * isLoyaltyDeal is passed as a string and stored unchanged. The entries are put in a different
     * order from the parameters, but a HashMap keeps no order, so this has no effect.
     */
    public static  Map<String, String> buyVoucherRequest (String userID, String dealID, String couponCode, String isLoyaltyDeal){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_dealID , dealID);
        map.put(ACTION_USERID , userID);
        map.put(ACTION_couponCode , couponCode);
        map.put(ACTION_isLoyaltyDeal , isLoyaltyDeal);
        return map;
    }

    /**
     * Gives the same keys and values as getStartedPosts for the same arguments.
     */
    public static  Map<String, String> getLoadMoreGetStartedPosts (String latitude, String longitude){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_LATITUDE , latitude);
        map.put(ACTION_lONGITUDE , longitude);
        return map;
    }
    /**
     * Sends userID together with the postIDCSV key.
     */
    public static  Map<String, String> getAddUserFavourites (String userID, String postIDCSV){
        Map<String, String> map = new HashMap<>();
        map.put(RetrofitRequest.ACTION_USERID , userID);
        map.put(RetrofitRequest.ACTION_POST_ID_CSV , postIDCSV);
        return map;
    }
    /**
     * Has no userID entry. Only type and typeID are sent, the same pair as getComments and
     * deletePost.
     */
    public static  Map<String, String> getUserFavourites (String type, String typeID){
        Map<String, String> map = new HashMap<>();
        map.put(RetrofitRequest.ACTION_type , type);
        map.put(ACTION_TYPE_ID , typeID);
        return map;
    }

    /**
     * Builds userID, latitude and longitude, the same three keys as getNearBy, getFeed,
     * getLoadMoreFeed, getOffers, getLoadMoreOffers and getLoadMoreFollowFriends.
     */
    public static  Map<String, String> getFollowPeopleSuggestion (String userID, String latitude, String longitude){
        Map<String, String> map = new HashMap<>();
        map.put(RetrofitRequest.ACTION_USERID , userID);
        map.put(RetrofitRequest.ACTION_LATITUDE , latitude);
        map.put(RetrofitRequest.ACTION_lONGITUDE , longitude);
        return map;
    }
    public static  Map<String, String> getFollowFriends (String userID){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_USERID , userID);
        return map;
    }
    public static  Map<String, String> getUserFollowers (String userID){
        Map<String, String> map = new HashMap<>();
        map.put(RetrofitRequest.ACTION_USERID , userID);
        return map;
    }

    /**
     * getUserFavourites' type and typeID pair plus batchNumber.
     */
    public static  Map<String, String> getLikedUserForItem (String type, String typeID, String batchNumber){
        Map<String, String> map = new HashMap<>();
        map.put(RetrofitRequest.ACTION_type , type);
        map.put(ACTION_TYPE_ID , typeID);
        map.put(RetrofitRequest.ACTION_batchNumber , batchNumber);
        return map;
    }

    /**
     * Shares its three keys with getFollowPeopleSuggestion.
     */
    public static  Map<String, String> getLoadMoreFollowFriends (String userID, String latitude, String longitude){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_USERID , userID);
        map.put(ACTION_LATITUDE , latitude);
        map.put(ACTION_lONGITUDE , longitude);
        return map;
    }
    /**
     * Gives a map equal to getLoadMoreFeed's for the same arguments.
     */
    public static  Map<String, String> getFeed (String userID, String latitude, String longitude){
        Map<String, String> map = new HashMap<>();
        map.put(RetrofitRequest.ACTION_USERID , userID);
        map.put(RetrofitRequest.ACTION_LATITUDE , latitude);
        map.put(RetrofitRequest.ACTION_lONGITUDE , longitude);
        return map;
    }
    public static  Map<String, String> getLoadMoreFeed (String userID, String latitude, String longitude){
        Map<String, String> map = new HashMap<>();
        map.put(RetrofitRequest.ACTION_USERID , userID);
        map.put(RetrofitRequest.ACTION_LATITUDE , latitude);
        map.put(RetrofitRequest.ACTION_lONGITUDE , longitude);
        return map;
    }

    /**
     * Three entries. getLoadMoreNearBy adds distanceOfLastItem to these.
     */
    public static  Map<String, String> getNearBy (String userID, String latitude, String longitude){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_USERID , userID);
        map.put(ACTION_LATITUDE , latitude);
        map.put(ACTION_lONGITUDE , longitude);
        return map;
    }

    /**
     * The type argument is sent under the category key, not under type. Otherwise the fields match
     * the nine-argument getFilter.
     */
    public static  Map<String, String> getFilterCategory (String userID,
                                                          String zoneID,
                                                          String gender,
                                                          String highlightsCSV,
                                                          String service,
                                                          String isOffer,
                                                          String nearBy,
                                                          String latitude,
                                                          String longitude,
                                                          String type){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_USERID , userID);
        map.put(ACTION_zoneID , zoneID);
        map.put(RetrofitRequest.ACTION_gender , gender);
        map.put(ACTION_highlightsCSV , highlightsCSV);
        map.put(ACTION_service , service);
        map.put(ACTION_isOffer , isOffer);
        map.put(ACTION_NearBy , nearBy);
        map.put(RetrofitRequest.ACTION_LATITUDE , latitude);
        map.put(RetrofitRequest.ACTION_lONGITUDE , longitude);
        map.put(ACTION_category , type);
        return map;
    }

    /**
     * Same nine fields as getFilterCategory, without category.
     */
    public static  Map<String, String> getFilter (String userID,
                                                          String zoneID,
                                                          String gender,
                                                          String highlightsCSV,
                                                          String service,
                                                          String isOffer,
                                                          String nearBy,
                                                          String latitude,
                                                          String longitude){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_USERID , userID);
        map.put(ACTION_zoneID , zoneID);
        map.put(ACTION_gender , gender);
        map.put(ACTION_highlightsCSV , highlightsCSV);
        map.put(ACTION_service , service);
        map.put(ACTION_isOffer , isOffer);
        map.put(ACTION_NearBy , nearBy);
        map.put(ACTION_LATITUDE , latitude);
        map.put(ACTION_lONGITUDE , longitude);
        return map;
    }
    /**
     * Uses the private typeID constant, whose text matches ACTION_TYPE_ID, so the key is still
     * typeID.
     */
    public static  Map<String, String> getComments (String type , String typeID){
        Map<String, String> map = new HashMap<>();
        map.put(RetrofitRequest.ACTION_type , type);
        map.put( ACTION_typeID , typeID);
        return map;
    }
    /**
     * Four entries, with the comment text under the private comment key.
     */
    public static  Map<String, String> createComment (String userID, String comment, String type, String typeID){
        Map<String, String> map = new HashMap<>();
        map.put(RetrofitRequest.ACTION_USERID , userID);
        map.put(RetrofitRequest.ACTION_comment , comment);
        map.put(RetrofitRequest.ACTION_type , type);
        map.put(RetrofitRequest.ACTION_typeID , typeID);
        return map;
    }
    /**
     * Two entries: userID and gender.
     */
    public static  Map<String, String> setUserGender (String userID,  String gender){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_USERID , userID);
        map.put(ACTION_gender , gender);
        return map;
    }

    /**
     * One entry, under the private url key.
     */
    public static  Map<String, String> getDataFromURL (String url){
        Map<String,String> map = new HashMap<>();
        map.put(RetrofitRequest.ACTION_URL , url);
        return map;
    }

    /**
     * Builds userID and zoneID, the same pair as getDashboard, getAllUserBookmark,
     * getDataForDiscovery and getPopularForSearch.
     */
    public static  Map<String, String> getAllUserNotification (String userID,  String zoneID){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_USERID , userID);
        map.put(ACTION_zoneID , zoneID);
        return map;
    }

    /**
     * Puts the same four keys as getIndividualItem_url and getIndividualPostUser.
     */
    public static  Map<String, String> getIndividualItem (String userID,  String type, String typeID, String zoneID){
        Map<String, String> map = new HashMap<>();
        map.put(RetrofitRequest.ACTION_USERID , userID);
        map.put(RetrofitRequest.ACTION_type , type);
        map.put(RetrofitRequest.ACTION_TYPE_ID , typeID);
        map.put(RetrofitRequest.ACTION_zoneID , zoneID);
        return map;
    }
    /**
     * Has the same body as getIndividualItem.
     */
    public static  Map<String, String> getIndividualItem_url (String userID,
                                                          String type,
                                                          String typeID,
                                                          String zoneID){
        Map<String, String> map = new HashMap<>();
        map.put(RetrofitRequest.ACTION_USERID , userID);
        map.put(RetrofitRequest.ACTION_type , type);
        map.put(RetrofitRequest.ACTION_TYPE_ID , typeID);
        map.put(RetrofitRequest.ACTION_zoneID , zoneID);
        return map;
    }

    /**
     * userID with groupID.
     */
    public static  Map<String, String> getAdsForGroup (String userID,  String groupID){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_USERID , userID);
        map.put(ACTION_groupID , groupID);
        return map;
    }
    /**
     * userID with zoneID.
     */
    public static  Map<String, String> getAllUserBookmark (String userID, String zoneID){
        Map<String, String> map = new HashMap<>();
        map.put(RetrofitRequest.ACTION_USERID , userID);
        map.put(RetrofitRequest.ACTION_zoneID , zoneID);
        return map;
    }
    /**
     * getNearBy's three entries plus distanceOfLastItem.
     */
    public static  Map<String, String> getLoadMoreNearBy (String userID, String latitude,
                                                          String longitude,
                                                          String distanceOfLastItem){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_USERID , userID);
        map.put(ACTION_LATITUDE , latitude);
        map.put(ACTION_lONGITUDE , longitude);
        map.put(ACTION_distanceOfLastItem , distanceOfLastItem);
        return map;
    }

    /**
     * For example, userID "5", latitude "12.9" and longitude "77.6" give {userID=5, latitude=12.9,
     * longitude=77.6}. getLoadMoreOffers gives the same map.
     */
    public static  Map<String, String> getOffers(String userID, String latitude, String longitude){
        Map<String, String> map = new HashMap<>();
        map.put(RetrofitRequest.ACTION_USERID , userID);
        map.put(RetrofitRequest.ACTION_LATITUDE , latitude);
        map.put(RetrofitRequest.ACTION_lONGITUDE , longitude);
        return map;
    }
    public static  Map<String, String> getLoadMoreOffers(String userID, String latitude, String longitude){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_USERID , userID);
        map.put(ACTION_LATITUDE , latitude);
        map.put(ACTION_lONGITUDE , longitude);
        return map;
    }

    /**
     * userID with zoneID.
     */
    public static  Map<String, String> getDataForDiscovery(String userID, String zoneID){
        Map<String, String> map = new HashMap<>();
        map.put(RetrofitRequest.ACTION_USERID , userID);
        map.put(RetrofitRequest.ACTION_zoneID , zoneID);
        return map;
    }
    /**
     * Returns an empty map, so this request carries no fields. The map is still a new mutable
     * HashMap that a caller can add to.
     */
    public static  Map<String, String> getAllServices(){
        Map<String, String> map = new HashMap<>();
        return map;
    }
    /**
     * serviceIDCSV is the same key that getSearchFilter fills from its serviceCSV argument.
     */
    public static  Map<String, String> getServiceWithMultipleVoucher(String zoneID, String serviceIDCSV){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_zoneID , zoneID);
        map.put(ACTION_serviceIDCSV , serviceIDCSV);
        return map;
    }
    /**
     * Has the same keys as getVenue without zoneID.
     */
    public static  Map<String, String> getBusinessProfile(String userID, String latitude, String longitude, String businessID){
        Map<String, String> map = new HashMap<>();
        map.put(RetrofitRequest.ACTION_USERID , userID);
        map.put(ACTION_LATITUDE , latitude);
        map.put(ACTION_lONGITUDE , longitude);
        map.put(RetrofitRequest.ACTION_BUSINESS_ID , businessID);
        return map;
    }
    public static  Map<String, String> getPopularForSearch (String userID, String zoneID){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_USERID , userID );
        map.put(ACTION_zoneID , zoneID);
        return map;
    }
    /**
     * The three-argument getSearch. See the four-argument overload for how the two differ.
     */
    public static  Map<String, String> getSearch (String userID,
                                                  String zoneID,
                                                  String queryText){
        Map<String, String> map = new HashMap<>();
        map.put(ACTION_USERID , userID);
        map.put(ACTION_zoneID , zoneID);
        map.put(ACTION_QUERY_TEXT , queryText);
        return map;
    }
    /**
     * This four-argument overload shares only userID, latitude and longitude with the
     * nine-argument getFilter, and adds queryText.
     */
    public static  Map<String, String> getFilter (String userID, String latitude, String longitude, String queryText){
        Map<String, String> map = new HashMap<>();
        map.put(RetrofitRequest.ACTION_USERID , userID);
        map.put(RetrofitRequest.ACTION_LATITUDE , latitude);
        map.put(RetrofitRequest.ACTION_lONGITUDE , longitude);
        map.put(RetrofitRequest.ACTION_QUERY_TEXT , queryText);
        return map;
    }

    /**
     * Three entries. getIndividualPostUser adds zoneID.
     */
    public static  Map<String, String> getIndividualPost (String userID, String typeID,
                                                          String type){
        Map<String, String> map = new HashMap<>();
        map.put(RetrofitRequest.ACTION_USERID , userID);
        map.put(ACTION_typeID , typeID);
        map.put(RetrofitRequest.ACTION_type , type);
        return map;
    }
    /**
     * Gives the same keys as getIndividualItem, because ACTION_typeID and ACTION_TYPE_ID have the
     * same text.
     */
    public static  Map<String, String> getIndividualPostUser (String userID, String typeID,
                                                          String type, String zoneID){
        Map<String, String> map = new HashMap<>();
        map.put(RetrofitRequest.ACTION_USERID , userID);
        map.put(ACTION_typeID , typeID);
        map.put(RetrofitRequest.ACTION_type , type);
        map.put(RetrofitRequest.ACTION_zoneID , zoneID);
        return map;
    }
    /**
     * The venueTypeID argument is stored under serviceName, not under the venueTypeID key.
     */
    public static  Map<String, String> getBusinessOnService (String userID, String latitude,
                                                              String longitude,
                                                              String venueTypeID){
        Map<String, String> map = new HashMap<>();
        map.put(RetrofitRequest.ACTION_USERID , userID);
        map.put(RetrofitRequest.ACTION_LATITUDE , latitude);
        map.put(RetrofitRequest.ACTION_lONGITUDE , longitude);
        map.put(ACTION_SERVICE_NAME , venueTypeID);
        return map;
    }
    /**
     * favourite is stored as the string the caller passes.
     */
    public static  Map<String, String> businessFavourited (String userID, String businessID,
                                                             String favourite){
        Map<String, String> map = new HashMap<>();
        map.put(RetrofitRequest.ACTION_USERID , userID);
        map.put(RetrofitRequest.ACTION_BUSINESS_ID , businessID);
        map.put(RetrofitRequest.ACTION_favourite , favourite);
        return map;
    }
    /**
     * Sends only typeID and type, with no userID.
     */
    public static  Map<String, String> deletePost (String typeID, String type){
        Map<String, String> map = new HashMap<>();
        map.put(RetrofitRequest.ACTION_TYPE_ID , typeID);
        map.put(RetrofitRequest.ACTION_type , type);
        return map;
    }

}
