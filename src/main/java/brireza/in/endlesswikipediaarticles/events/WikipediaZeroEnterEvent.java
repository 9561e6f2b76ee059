/*
 * Declares an empty class with no fields or methods, so an instance carries nothing but its type.
 */
package brireza.in.endlesswikipediaarticles.events;

public class WikipediaZeroEnterEvent {

}
