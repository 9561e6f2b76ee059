/*
 * Contract for an indicator driven by a ViewPager's page changes: bind it to a pager, optionally
 * at a start page, and refresh it when the pager's data changes.
 */
package brireza.in.endlesswikipediaarticles.util;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager viewPager);

    void setViewPager(ViewPager viewPager, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();
}
