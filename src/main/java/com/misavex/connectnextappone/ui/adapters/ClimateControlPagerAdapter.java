/*
 * Holds the climate, mood-light and ambient-light fragments for a ViewPager, always in that order,
 * and skips any key whose value in the map is null. The constructor and updateList build the same
 * ordered list from these three keys, so page 0 is climate control whenever it is present. Item
 * ids come from each fragment's identity and getItemPosition always returns POSITION_NONE, so the
 * pager treats every page as replaced when notified. updateList does not notify; the caller has to
 * call notifyDataSetChanged afterwards.
 */
package com.misavex.connectnextappone.ui.adapters;

import android.util.ArrayMap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.services.TSRExecutor;

import java.util.ArrayList;

public class ClimateControlPagerAdapter extends FragmentPagerAdapter {

    /**
     * updateList replaces this list with a new one instead of clearing it.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    public ClimateControlPagerAdapter(FragmentManager fragmentManager, ArrayMap<String, Fragment> fragments) {
        super(fragmentManager);

        // A null value counts as absent, so the page count shrinks when a feature is missing; for
        // example, with only climate and ambient present they sit at positions 0 and 1.
        if (fragments.get("CLIMATE_CONTROL_FRAGMENT") != null) {
            mFragments.add(0, fragments.get("CLIMATE_CONTROL_FRAGMENT"));
            LogUtil.d("disocvery", "PagerAdapter::CLIMATE_CONTROL_FRAGMENT added");
        }
        if (fragments.get("MOOD_LIGHT_FRAGMENT") != null) {
            mFragments.add(fragments.get("MOOD_LIGHT_FRAGMENT"));
            LogUtil.d("disocvery", "PagerAdapter::MOODLIGHT_FRAGMENT added");
        }
        if (fragments.get("AMBIENT_LIGHT_FRAGMENT") != null) {
            mFragments.add(fragments.get("AMBIENT_LIGHT_FRAGMENT"));
            LogUtil.d("disocvery", "PagerAdapter::AMBIENT_LIGHT_FRAMGNT added");
        }
    }

    @Override
    public int getCount() {

        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the fragment instance, so a replaced page is not found again by its position.
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Rebuilds the list from the same three keys as the constructor, but the pager sees the new
     * pages only after the caller notifies.
     */
    public synchronized void updateList(ArrayMap<String, Fragment> fragments) {
        LogUtil.d(TSRExecutor.TAG, "climate adapter::update::" + mFragments.size());
        mFragments = new ArrayList<>();
        if (fragments.get("CLIMATE_CONTROL_FRAGMENT") != null) {
            mFragments.add(0, fragments.get("CLIMATE_CONTROL_FRAGMENT"));
            LogUtil.d(TSRExecutor.TAG, "PagerAdapter::CLIMATE_CONTROL_FRAGMENT added");
        }
        if (fragments.get("MOOD_LIGHT_FRAGMENT") != null) {
            mFragments.add(fragments.get("MOOD_LIGHT_FRAGMENT"));
            LogUtil.d(TSRExecutor.TAG, "PagerAdapter::MOODLIGHT_FRAGMENT added");
        }
        if (fragments.get("AMBIENT_LIGHT_FRAGMENT") != null) {
            mFragments.add(fragments.get("AMBIENT_LIGHT_FRAGMENT"));
            LogUtil.d(TSRExecutor.TAG, "PagerAdapter::AMBIENT_LIGHT_FRAMGNT added");
        }
    }
}
