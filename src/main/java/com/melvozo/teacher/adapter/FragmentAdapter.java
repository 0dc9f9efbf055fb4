/*
 * Adapts a list of LazyLoadFragment pages to a ViewPager. Page i is fragments.get(i), the page
 * count is the list size, and each tab title comes from the fragment's getTitle(). The list is
 * held by reference, so positions index straight into the caller's list.
 */
package com.melvozo.teacher.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melvozo.teacher.ui.basics.LazyLoadFragment;

import java.util.List;

/**
 * ViewPager 的页面适配器，页签标题取各页的 title
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private final List<? extends LazyLoadFragment> fragments;

    public FragmentAdapter(FragmentManager fm, List<? extends LazyLoadFragment> fragments) {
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
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }
}
