/*
 * Pages through a fixed list of fragments, with an optional array of titles. A title is read by
 * position, and setPageTitle can replace one and refresh the pager.
 */
package com.shop.yzgapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TitleFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList = null;
    private String[] titles;//标题

    public TitleFragmentPagerAdapter(FragmentManager fm, List<Fragment> mFragmentList) {
        super(fm);
        this.mFragmentList = mFragmentList;
    }

    public TitleFragmentPagerAdapter(FragmentManager fm, List<Fragment> mFragmentList, String[] titles) {
        super(fm);
        this.mFragmentList = mFragmentList;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // An out-of-range position falls back to the first fragment. An empty list still throws on
        // get(0).
        if (position < mFragmentList.size()) {
            return mFragmentList.get(position);
        }
        return mFragmentList.get(0);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title is read directly by position, so when titles are given, the array must be at
        // least as long as the fragment list. Without titles, null is returned.
        if (titles != null && titles.length > 0) {
            return titles[position];
        }
        return null;
    }

    //更新的某个标题。
    public void setPageTitle(int position, String title) {
        // titles must have come from the three-argument constructor. An index outside the array is
        // ignored, and a valid one updates the title and refreshes the pager.
        if (position >= 0 && position < titles.length) {
            titles[position] = title;
            notifyDataSetChanged();
        }
    }

}
