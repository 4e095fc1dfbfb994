/*
 * Supplies the walkthrough pages to a ViewPager, creating a W3WTutorialFragment from the page
 * index for each position it reports.
 */
package com.misavex.connectnextappone.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.misavex.connectnextappone.ui.fragments.w3wFragment.W3WTutorialFragment;

public class W3WWalkThroughAdapter extends FragmentPagerAdapter {
    public static final int PAGE_0 = 0;
    public static final int PAGE_1 = 1;
    public static final int PAGE_2 = 2;
    /**
     * getCount returns this value, so the pager asks getItem only for positions 0 and 1.
     */
    private static final int NUM_ITEMS = 2;

    public W3WWalkThroughAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case PAGE_0:
                return W3WTutorialFragment.newInstance(PAGE_0);
            case PAGE_1:
                return W3WTutorialFragment.newInstance(PAGE_1);
            // Any position other than PAGE_0 and PAGE_1 yields null.
            default:
                return null;
        }
    }
}
