/*
 * Provides a fixed four-page pager, and the page at each position is an AppIntroductionFragment
 * made with that position. FragmentPagerAdapter calls getItem only when the manager holds no
 * fragment for that position yet.
 */
package com.misavex.connectnextappone.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.misavex.connectnextappone.ui.fragments.AppIntroductionFragment;

public class AppTourFragmentAdapter extends FragmentPagerAdapter {

    public AppTourFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        return AppIntroductionFragment.newInstance(position);
    }


}
