/*
 * Base for fragments whose subclass supplies a layout id and an initView hook. The view is
 * inflated and bound in onCreateView, and initView runs in onViewCreated, after the bindings
 * exist. The binding is released in onDestroyView so its fields do not outlive the view. setTitle
 * returns the fragment so that calls can be chained.
 */
package com.melvozo.teacher.ui.basics;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the tab pages. The subclass gives the layout; initView runs once the view exists and is
 * bound.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    private String title;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself; the
        // container only supplies layout parameters.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public BaseFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }
}
