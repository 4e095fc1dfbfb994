/*
 * Turns a list of media browse tabs into ViewPager pages: each tab's name becomes a page title,
 * and each page is a BrowseMediaListFragment created for its position index. The IBrowseItemClick
 * given at construction is attached to every fragment that getItem creates, so item taps on those
 * pages reach one handler.
 */
package com.misavex.connectnextappone.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.misavex.connectnextappone.business.callbacks.IBrowseItemClick;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.media.Tab;
import com.misavex.connectnextappone.ui.fragments.musicfragments.BrowseMediaListFragment;

import java.util.ArrayList;

public class USBPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Tab> items;
    private IBrowseItemClick mIBrowseItemClick;

    public USBPagerAdapter(FragmentManager fm, ArrayList<Tab> items,IBrowseItemClick iBrowseItemClick) {
        super(fm);
        this.items = items;
        this.mIBrowseItemClick=iBrowseItemClick;
    }


    @Override
    public int getCount() {
        // The page count follows the tab list, which is held by reference.
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment receives only the index, not the Tab itself.
        BrowseMediaListFragment browseMediaListFragment=BrowseMediaListFragment.newInstance(position);
        browseMediaListFragment.setIItemClickListener(mIBrowseItemClick);
        return browseMediaListFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getName();
    }
}
