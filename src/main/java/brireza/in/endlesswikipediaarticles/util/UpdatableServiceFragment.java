package brireza.in.endlesswikipediaarticles.util;

/**
 * Implemented by fragments that can refresh their data on request.
 */
public interface UpdatableServiceFragment {
    /**
     * <p>Update current fragment data</p>
     *
     * @param isInternetProblem boolean value representing does internet problems exists
     */
    void update(boolean isInternetProblem);
}
