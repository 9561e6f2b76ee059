package brireza.in.endlesswikipediaarticles.retrofit.response.model;

/**
 * The reply type of EndlessWikipedia's unused post, sign-up and revision calls; nothing reads its
 * fields.
 */
public class CommonResponse {
}
