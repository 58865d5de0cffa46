/*
 * Feeds a ViewPager from two parallel lists, so page i shows fragment i under title i.
 */
package com.welvenix.tidebox.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with titles for PagerSlidingTabStrip; the page count is the fragment count.
 */
public class SimpeViewPaperAdaper extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTitles;

    public SimpeViewPaperAdaper(Context context, List<Fragment> fragments, List<String> titles) {
        // The context must be a FragmentActivity, or this cast throws ClassCastException; the
        // pager then uses that activity's fragment manager.
        super(((FragmentActivity) context).getSupportFragmentManager());
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // There may be fewer titles than fragments: with three fragments and two titles, page 2
        // gets an empty title instead of an index error.
        return position < mTitles.size() ? mTitles.get(position) : "";
    }
}
