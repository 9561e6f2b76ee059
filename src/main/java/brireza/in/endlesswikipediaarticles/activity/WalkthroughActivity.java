/*
 * Runs the first-launch walkthrough: a three-page ViewPager with parallax effects, a page
 * indicator and one button that advances the pages. Each page selection is logged to Firebase with
 * its position and updates the button label. On the last page the button stores "isLoggedIn" as
 * "1" in preferences, opens DashboardActivity and finishes this activity.
 */
package brireza.in.endlesswikipediaarticles.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.rd.PageIndicatorView;

import brireza.in.endlesswikipediaarticles.R;
import brireza.in.endlesswikipediaarticles.adapter.WalkthroughViewPagerAdapter;
import brireza.in.endlesswikipediaarticles.app.EndlessWikipediaApp;
import brireza.in.endlesswikipediaarticles.pref.EndlessPref;
import brireza.in.endlesswikipediaarticles.util.ParallaxPageTransformer;

public class WalkthroughActivity extends BaseActivity {

    ViewPager viewPager_walkthrough;
    Button button_continue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walkthrough);

        viewPager_walkthrough = (ViewPager) findViewById(R.id.viewPager_walkthrough);
        button_continue = (Button) findViewById(R.id.button_continue);

        EndlessWikipediaApp.getInstance().applyTypefaceModern(button_continue);

        // Bundle for analytics
        try {
            // Logs one analytics event, with an empty bundle, for opening the walkthrough, and any
            // exception is only printed.
            Bundle bundle = new Bundle();
            EndlessWikipediaApp.logFireBaseEventWithBundle(bundle, getString(R.string.walkthrough_screen), WalkthroughActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewPager_walkthrough.setAdapter(new WalkthroughViewPagerAdapter(getSupportFragmentManager()));

        // Each entry pairs a view id from the page layouts with two values that
        // ParallaxPageTransformer applies to that view as pages scroll.
        final ParallaxPageTransformer parallaxPageTransformer = new ParallaxPageTransformer()
                .addViewToParallax(new ParallaxPageTransformer.ParallaxTransformInformation(R.id.imageView_bg, 1F, 1.5F))
                .addViewToParallax(new ParallaxPageTransformer.ParallaxTransformInformation(R.id.imageView_logo_white, -0.45F, -90))
                .addViewToParallax(new ParallaxPageTransformer.ParallaxTransformInformation(R.id.textView_slogan, -0.45F, -90))
                .addViewToParallax(new ParallaxPageTransformer.ParallaxTransformInformation(R.id.textView_title, -0.7F, -100))
        ;

        // Passing true asks ViewPager to draw the pages in reverse order while the transformer
        // runs.
        viewPager_walkthrough.setPageTransformer(true, parallaxPageTransformer);

        viewPager_walkthrough.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    EndlessWikipediaApp.logFireBaseEventWithBundle(bundle, getString(R.string.walkthrough_screen_playing), WalkthroughActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Positions 0 and 1 label the button with the next string and position 2 with the
                // getStarted string. Any other position leaves the label unchanged.
                switch (position) {
                    case 0:
                        button_continue.setText(getString(R.string.next));
                        break;
                    case 1:
                        button_continue.setText(getString(R.string.next));
                        break;
                    case 2:
                        button_continue.setText(getString(R.string.getStarted));
                        break;
                }
            }
        });

        // Bind the page indicator to the view pager
        PageIndicatorView pageIndicatorView = (PageIndicatorView) findViewById(R.id.pageIndicatorView);
        // The indicator follows the pager's current page, so it stays in step with both swipes and
        // button taps.
        pageIndicatorView.setViewPager(viewPager_walkthrough);
        button_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 2 is treated as the final page, which matches the label switch above.
                if (viewPager_walkthrough.getCurrentItem() == 2) {
                    // The flag is stored before DashboardActivity starts, and finish then removes
                    // the walkthrough from the back stack.
                    EndlessPref.getInstance().saveString(WalkthroughActivity.this, "isLoggedIn", "1");
                    Intent intent = new Intent();
                    intent.setClass(WalkthroughActivity.this, DashboardActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // Otherwise the pager moves one page forward with a smooth scroll, and
                    // onPageSelected updates the label. For example, going from page 1 to page 2
                    // relabels the button with the getStarted string.
                    viewPager_walkthrough.setCurrentItem(viewPager_walkthrough.getCurrentItem() + 1, true);
                }
            }
        });

    }
}
