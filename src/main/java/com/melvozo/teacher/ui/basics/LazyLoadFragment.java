package com.melvozo.teacher.ui.basics;

/**
 * A page of a ViewPager that loads when it is first shown: lazyLoad runs once per view, when the
 * view is bound and the page is visible.
 */
public abstract class LazyLoadFragment extends BaseFragment {
    private boolean viewCreated;
    private boolean loaded;

    protected abstract int setContentView();

    protected abstract void lazyLoad();

    @Override
    protected int getLayoutId() {
        return setContentView();
    }

    @Override
    protected void initView() {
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
    }

    @Override
    public LazyLoadFragment setTitle(String title) {
        super.setTitle(title);
        return this;
    }
}
