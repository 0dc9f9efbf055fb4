/*
 * Fills the view fields of a CommonProblemFragment and clears them again. bind looks up five ids
 * in source through the Finder, which reports the given field text when a view is missing. It then
 * casts each view to its field's type before storing it. unbind sets the same five fields back to
 * null, so the fragment stops holding those views once they are gone.
 */
package com.melvozo.teacher.main.teacher.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvozo.teacher.R;
import com.melvozo.teacher.common.ui.AutoSwipeRefreshLayout;
import com.melvozo.teacher.common.ui.edittext.ClearEditText;
import com.melvozo.teacher.common.ui.listview.AutoLoadListView;

public class CommonProblemFragment$$ViewBinder<T extends CommonProblemFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused for every lookup. The "field '...'" strings only matter for
        // the error message when an id is absent or a view has the wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.com_problem_refreshlayout, "field "
                +"'refreshLayout'");
        target.refreshLayout = finder.<AutoSwipeRefreshLayout>castView(view,R.id.com_problem_refreshlayout,"field "
                +"'refreshLayout'");
        view = finder.findRequiredView(source, R.id.com_problem_listview,"field "+"'listView'");
        target.listView = finder.<AutoLoadListView>castView(view,R.id.com_problem_listview,"field "+"'listView'");
        view = finder.findRequiredView(source,R.id.common_problem_title,"field "+"'editText'");
        target.editText = finder.<ClearEditText>castView(view,R.id.common_problem_title,"field "+"'editText'");
        view = finder.findRequiredView(source,R.id.common_problem_hint,"field "+"'hintView'");
        target.hintView = finder.<TextView>castView(view,R.id.common_problem_hint,"field "+"'hintView'");
        view =finder.findRequiredView(source,R.id.emptyLayout,"field "+"'emptyView'");
        target.emptyView = finder.<RelativeLayout>castView(view,R.id.emptyLayout,"field "+"'emptyView'");
    }

    @Override
    public void unbind(T target) {
        // Only the five bound view references are cleared; the fragment's other fields keep their
        // values.
        target.refreshLayout = null;
        target.listView = null;
        target.editText = null;
        target.hintView = null;
        target.emptyView = null;
    }
}
