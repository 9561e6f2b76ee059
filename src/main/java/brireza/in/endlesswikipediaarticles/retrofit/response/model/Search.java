package brireza.in.endlesswikipediaarticles.retrofit.response.model;

/**
 * The reply type of EndlessWikipedia.searchArticle; nothing reads its fields.
 */
public class Search {
}
