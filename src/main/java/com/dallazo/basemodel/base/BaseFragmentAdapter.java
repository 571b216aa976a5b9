/*
 * Serves a prebuilt list of BaseFragment pages to a ViewPager by position; the page count is the
 * list size, or zero for a null list.
 */
package com.dallazo.basemodel.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * content: ViewPager 的 Fragment 适配器
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, so the adapter reads the caller's list as it is.
     */
    private ArrayList<BaseFragment> mFragments;

    public BaseFragmentAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // position must be below getCount.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
