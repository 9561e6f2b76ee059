/*
 * Four screen orientation modes; the annotation silences unused-member warnings.
 */
package brireza.in.endlesswikipediaarticles.util;

@SuppressWarnings("unused")
public enum Orientation {
    AUTO,
    AUTO_START_WITH_LANDSCAPE,
    ONLY_LANDSCAPE,
    ONLY_PORTRAIT
}
