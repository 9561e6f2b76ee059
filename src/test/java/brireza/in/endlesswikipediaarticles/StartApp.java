/*
 * Launches MainActivity in Robolectric and takes the Intent it fires during setup. It then builds
 * and sets up the activity class that Intent names, passing the same Intent. Last, it walks the
 * reached screen's view tree depth-first to print its class name and texts.
 */
package brireza.in.endlesswikipediaarticles;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import brireza.in.endlesswikipediaarticles.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Starts the app the way the launcher does, in Robolectric, against the Wikipedia API stand-in,
 * and prints the screen it reaches with the texts it shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        WikipediaStub.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity must start an activity during setup; if it starts none, next is null and
        // the following line throws.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // The condition is true at once, so this runs exactly one 10 ms step of the main looper
        // before the texts are read.
        WikipediaStub.idleUntil(() -> true);
        StringBuilder texts = new StringBuilder();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen reached: " + screen.getClass().getSimpleName() + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden or empty TextView is not a ViewGroup either, so it falls through both branches
        // and adds nothing.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
