package brireza.in.endlesswikipediaarticles.retrofit.response.model;

/**
 * The random-articles response, in the same query shape as NearBy.
 */
public class Dashboard extends NearBy {
}
