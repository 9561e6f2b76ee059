/*
 * Gson model that reads the list under a response's "pages" key into Pages objects.
 */
package brireza.in.endlesswikipediaarticles.retrofit.response.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchDictionary {

    @SerializedName("pages")
    private List<Pages> pages;

}
