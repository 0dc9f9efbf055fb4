package com.melvozo.teacher.ui.basics;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A page of a ViewPager that loads when it is first shown: lazyLoad runs once per view, when the
 * view is bound and the page is visible.
 */
public abstract class LazyLoadFragment extends Fragment {
    private Unbinder unbinder;
    private String title;
    private boolean viewCreated;
    private boolean loaded;

    protected abstract int setContentView();

    protected abstract void lazyLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLoad();
    }

    private void tryLoad() {
        if (viewCreated && !loaded && getUserVisibleHint()) {
            loaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        loaded = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public LazyLoadFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }
}
