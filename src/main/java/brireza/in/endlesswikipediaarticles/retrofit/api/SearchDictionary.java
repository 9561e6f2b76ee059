/*
 * Gson model that holds the list of Pages read from a JSON "pages" field.
 */
package brireza.in.endlesswikipediaarticles.retrofit.api;

import com.google.gson.annotations.SerializedName;

import brireza.in.endlesswikipediaarticles.retrofit.response.model.Pages;

import java.util.List;

public class SearchDictionary {
    @SerializedName("pages")

    private List<Pages> pages = null;

}
