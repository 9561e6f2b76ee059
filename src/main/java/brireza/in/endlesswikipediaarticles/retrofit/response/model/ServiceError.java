package brireza.in.endlesswikipediaarticles.retrofit.response.model;

/**
 * A failure described by a short title and a longer details text.
 */
public interface ServiceError {
    /**
     * Method for accessing Error Title
     * @return String errorTitle
     */
    String getTitle();

    /**
     * Method for accessing Error Details
     * @return String errorDetails
     */
    String getDetails();
}
