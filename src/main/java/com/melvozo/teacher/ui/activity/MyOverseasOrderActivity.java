/*
 * Shows the teacher's orders as four tabs in a ViewPager linked to a TabLayout. Each tab is an
 * OrderFragment built with a title and a status filter string. The adapter remembers whichever
 * fragment is current, and onActivityResult forwards every result to that fragment, so results
 * reach the list the user is looking at.
 */
package com.melvozo.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;

import com.melvozo.teacher.R;
import com.melvozo.teacher.ui.basics.BaseBarActivity;
import com.melvozo.teacher.ui.basics.LazyLoadFragment;
import com.melvozo.teacher.ui.fragment.OrderFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOverseasOrderActivity extends BaseBarActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private FragmentsViewPagerAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_overseas_order);
        setTitle("我的订单");

        // Tab order is fixed: all (0), awaiting payment (1), awaiting handling (3), awaiting
        // review (5); the second argument reaches the fragment as given.
        List<LazyLoadFragment> list = new ArrayList<>();
        list.add(OrderFragment.newInstance("全部订单", "0"));
        list.add(OrderFragment.newInstance("待支付", "1"));
        list.add(OrderFragment.newInstance("待处理", "3"));
        list.add(OrderFragment.newInstance("待评价", "5"));

        viewpager.setAdapter(adapter = new FragmentsViewPagerAdapter(getSupportFragmentManager(), list));
        // Keeps one page on each side of the current one alive.
        viewpager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Null until the pager first sets a primary item, in which case the result goes no
        // further.
        LazyLoadFragment fragment = adapter.getFragment();
        if (fragment == null) {
            return;
        }

        fragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Serves fragments from a list built up front instead of creating them in getItem.
     */
    class FragmentsViewPagerAdapter extends FragmentPagerAdapter {
        private List<? extends LazyLoadFragment> fragments;
        private LazyLoadFragment mFragment;

        public FragmentsViewPagerAdapter(FragmentManager fragmentManager, List<? extends LazyLoadFragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions past the end of the list return null instead of throwing.
            if (position >= fragments.size()) {
                return null;
            }
            return fragments.get(position);
        }

        /**
         * Left empty so pages that leave the offscreen range are not detached, and each fragment
         * keeps its view and state.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Runs whenever the pager settles on a page. The cast holds because the constructor
            // only accepts a list of LazyLoadFragment.
            mFragment = (LazyLoadFragment) object;
            super.setPrimaryItem(container, position, object);
        }

        public LazyLoadFragment getFragment() {
            return mFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A null list entry falls back to the default title.
            Fragment f = fragments.get(position);
            if (f == null) {
                return super.getPageTitle(position);
            } else {
                return fragments.get(position).getTitle();
            }
        }

    }
}
