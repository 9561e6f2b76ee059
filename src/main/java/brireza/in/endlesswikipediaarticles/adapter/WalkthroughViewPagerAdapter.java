/*
 * Supplies the walkthrough pager with a fixed number of pages, each a new WalkthroughFragment told
 * its index through a "position" argument.
 */
package brireza.in.endlesswikipediaarticles.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import brireza.in.endlesswikipediaarticles.fragment.WalkthroughFragment;

/**
 * The three walkthrough pages, each a WalkthroughFragment with its "position" argument.
 */
public class WalkthroughViewPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGES = 3;

    public WalkthroughViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Arguments carry the index because the fragment manager recreates fragments through their
        // empty constructor and restores only the arguments.
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        WalkthroughFragment fragment = new WalkthroughFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGES;
    }
}
