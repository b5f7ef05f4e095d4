// Stand-in for the base library com.jiuling.jltools: BaseFrgPagerAdapter, a fragment pager that knows its page shown.
package com.jiuling.jltools.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jiuling.jltools.JlBaseFragment;

import java.util.ArrayList;

public class BaseFrgPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<JlBaseFragment> fragments;
    private JlBaseFragment currentFragment;

    public BaseFrgPagerAdapter(FragmentManager fm, ArrayList<JlBaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = (JlBaseFragment) object;
    }

    /** The page the pager shows; null before its first layout. */
    public JlBaseFragment getCurrentFragment() {
        return currentFragment;
    }
}
