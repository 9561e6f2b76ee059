/*
 * Nine named quality levels; the annotation silences unused-member warnings.
 */
package brireza.in.endlesswikipediaarticles.util;

@SuppressWarnings("unused")
public enum Quality {
    FIRST, SECOND, THIRD, FOURTH, MAXIMUM, STANDARD_DEFINITION, MEDIUM, HIGH, DEFAULT
}
