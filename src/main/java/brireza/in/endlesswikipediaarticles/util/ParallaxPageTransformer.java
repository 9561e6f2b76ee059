package brireza.in.endlesswikipediaarticles.util;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves chosen views of a page at their own pace while the page scrolls: a view shifts by the page
 * width divided by its effect, the enter effect while the page comes in from the right and the exit
 * effect while it leaves to the left.
 */
public class ParallaxPageTransformer implements ViewPager.PageTransformer {

    private final List<ParallaxTransformInformation> viewsToParallax = new ArrayList<>();

    public ParallaxPageTransformer addViewToParallax(ParallaxTransformInformation information) {
        viewsToParallax.add(information);
        return this;
    }

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        for (ParallaxTransformInformation information : viewsToParallax) {
            View view = page.findViewById(information.resource);
            if (view == null) {
                continue;
            }
            if (position <= -1 || position >= 1) {
                view.setTranslationX(0);
            } else {
                float effect = position > 0 ? information.parallaxEnterEffect : information.parallaxExitEffect;
                view.setTranslationX(-position * pageWidth / effect);
            }
        }
    }

    public static class ParallaxTransformInformation {
        int resource;
        float parallaxEnterEffect;
        float parallaxExitEffect;

        public ParallaxTransformInformation(int resource, float parallaxEnterEffect, float parallaxExitEffect) {
            this.resource = resource;
            this.parallaxEnterEffect = parallaxEnterEffect;
            this.parallaxExitEffect = parallaxExitEffect;
        }
    }
}
