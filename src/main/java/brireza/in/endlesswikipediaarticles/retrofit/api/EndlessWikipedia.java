/*
 * Declares the Retrofit service for a MediaWiki api.php endpoint and for one form POST; each
 * method returns a Call whose JSON body is parsed into a response model. Callers build an
 * implementation with Retrofit and enqueue the Call, for example with ApiCallback or
 * MazkaraRetrofitCallback as the callback. Each @Query argument becomes a query-string parameter
 * under its annotation name, and Retrofit leaves out a parameter whose value is null. The first
 * four GET methods take every parameter from the caller. The two search methods fix most
 * parameters in the path and take only the search text or the title.
 */
package brireza.in.endlesswikipediaarticles.retrofit.api;

import android.support.annotation.NonNull;

import brireza.in.endlesswikipediaarticles.retrofit.response.model.CommonResponse;
import brireza.in.endlesswikipediaarticles.retrofit.response.model.Dashboard;
import brireza.in.endlesswikipediaarticles.retrofit.response.model.NearBy;
import brireza.in.endlesswikipediaarticles.retrofit.response.model.Search;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface EndlessWikipedia<T> {

    /**
     * The leading slash makes the path resolve from the host root, so any path on the base URL is
     * dropped; the encoded query parameters follow the trailing question mark.
     */
    @GET("/w/api.php?")
            Call<CommonResponse> deletePost(@Query("rnlimit") String rnlimit,
                                            @Query("action") String action,
                                            @Query("list") String list,
                                            @Query("rnnamespace") String rnnamespace,
                                            @Query("prop") String prop,
                                            @Query("rvprop") String rvprop,
                                            @Query("format") String format
    );


    /**
     * Retrofit URL-encodes searchStr, so callers need not escape spaces or symbols; the reply is
     * parsed into Search.
     */
    @GET("/w/api.php?")
    Call<Search> searchArticle(@Query("action") String action,
                               @Query("search") String searchStr,
                               @Query("format") String format
    );

    /**
     * Form-encoded POST in which each map entry becomes one name=value field of the body; the path
     * is on the base URL's host, not api.php.
     */
    @FormUrlEncoded
    @POST("/api/signUp")
    Call<CommonResponse> getSignUp(@FieldMap Map<String, String> body);


    /**
     * Fourteen String parameters in a fixed order. A caller passing them by position must match
     * this order, because a swap still compiles.
     */
    @GET("/w/api.php?")
    Call<Dashboard> getRandomPosts(@Query("action") String action,
                                   @Query("generator") String generator,
                                   @Query("grnnamespace") String grnnamespace,
                                   @Query("prop") String prop,
                                   @Query("grnlimit") String grnlimit,
                                   @Query("format") String format,
                                   @Query("exchars") String exchars,
                                   @Query("exlimit") String exlimit,
                                   @Query("exintro") String exintro,
                                   @Query("explaintext") String explaintext,
                                   @Query("exsectionformat") String exsectionformat,
                                   @Query("inprop") String inprop,
                                   @Query("pithumbsize") String pithumbsize,
                                   @Query("piprop") String piprop
    );

    /**
     * Goes to the same api.php path with a different parameter set, and the reply is parsed into
     * CommonResponse instead of Dashboard.
     */
    @GET("/w/api.php?")
    Call<CommonResponse> getRandomPosts1(@Query("action") String action,
                                         @Query("generator") String generator,
                                         @Query("rnnamespace") String rnnamespace,
                                         @Query("prop") String prop,
                                         @Query("rvprop") String rvprop,
                                         @Query("rnlimit") String rnlimit,
                                         @Query("format") String format,
                                         @Query("rvsection") String rvsection,
                                         @Query("exchars") String exchars
    );


    //***********************************************************************************************
    //*************************************** Get Nearby pages Api ***********************************
    //***********************************************************************************************


    @GET("/w/api.php?")
    Call<NearBy> getNearByPages(@Query("action") String action,
                                @Query("prop") String prop,
                                @Query("colimit") String colimit,
                                @Query("piprop") String piprop,
                                @Query("pithumbsize") String pithumbsize,
                                @Query("pilimit") String pilimit,
                                @Query("wbptterms") String wbptterms,
                                @Query("generator") String generator,
                                @Query("ggscoord") String ggscoord,
                                @Query("ggsradius") String ggsradius,
                                @Query("ggslimit") String ggslimit,
                                @Query("exchars") String exchars,
                                @Query("explaintext") String explaintext,
                                @Query("exsectionformat") String exsectionformat,
                                @Query("exlimit") String exlimit,
                                @Query("exintro") String exintro,
                                @Query("format") String format);

    /**
     * Without a leading slash the path is added to the base URL's own path. All options except
     * gsrsearch are fixed here, so the search text is the only input.
     */
    @NonNull
    @GET("w/api.php?format=json&action=query&prop=coordinates|pageterms|pageimages|pageprops|extracts&ppprop=mainpage|disambiguation&wbptterms=description&generator=search&gsrnamespace=0&gsrwhat=text&exchars=980&exlimit=20&exintro=true&explaintext=true&exsectionformat=plain&gsrinfo=&gsrprop=redirecttitle&gsrlimit=25&piprop=thumbnail&pilicense=any&pithumbsize=480&pilimit=25")
    Call<NearBy> getSearch(@Query("gsrsearch") String newText);


    /**
     * Looks pages up by titles using the fixed options of getSearch without the search ones, with
     * images added to prop; the result reuses the NearBy model.
     */
    @NonNull
    @GET("w/api.php?format=json&action=query&prop=coordinates|pageterms|pageimages|pageprops|extracts|images&ppprop=mainpage|disambiguation&wbptterms=description&explaintext=true&exsectionformat=plain&piprop=thumbnail&pilicense=any&pithumbsize=480&pilimit=25")
    Call<NearBy> getSearchPage(@Query("titles") String newText);

}
