/*
 * Connects each view field of AnswerCountListAdapter.ViewHolder to its view inside a row and later
 * clears those fields again. bind looks up every field by resource id through the ButterKnife
 * Finder and casts the found view to the field's declared type. unbind sets the same thirteen
 * fields back to null. The field list here must match the @Bind annotations on ViewHolder one for
 * one, so adding, renaming or removing a bound view means changing both places together.
 */
package com.melvozo.teacher.main.teacher.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melvozo.teacher.R;

public class AnswerCountListAdapter$ViewHolder$$ViewBinder<T extends AnswerCountListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup. findRequiredView fails with the quoted field description when an
        // id is absent from source, so every one of these views must exist in the inflated row
        // layout.
        View view;
        view = finder.findRequiredView(source, R.id.img_select_view, "field 'imgSelectView'");
        // castView converts the found view to the field's type. A layout whose view under this id
        // has a different class fails here, at bind time, rather than later in getView.
        target.imgSelectView = finder.castView(view, R.id.img_select_view, "field 'imgSelectView'");
        view = finder.findRequiredView(source, R.id.tv_msg_time, "field 'tvMsgTime'");
        target.tvMsgTime = finder.castView(view, R.id.tv_msg_time, "field 'tvMsgTime'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
        target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
        view = finder.findRequiredView(source, R.id.tv_desc2, "field 'tvDesc2'");
        target.tvDesc2 = finder.castView(view, R.id.tv_desc2, "field 'tvDesc2'");
        view = finder.findRequiredView(source, R.id.tv_desc3, "field 'tvDesc3'");
        target.tvDesc3 = finder.castView(view, R.id.tv_desc3, "field 'tvDesc3'");
        view = finder.findRequiredView(source, R.id.tv_desc4, "field 'tvDesc4'");
        target.tvDesc4 = finder.castView(view, R.id.tv_desc4, "field 'tvDesc4'");
        view = finder.findRequiredView(source, R.id.tv_desc5, "field 'tvDesc5'");
        target.tvDesc5 = finder.castView(view, R.id.tv_desc5, "field 'tvDesc5'");
        view = finder.findRequiredView(source, R.id.rl_parent_one, "field 'rlParentOne'");
        target.rlParentOne = finder.castView(view, R.id.rl_parent_one, "field 'rlParentOne'");
        view = finder.findRequiredView(source, R.id.layout_ck_xq, "field 'layoutCkXq'");
        target.layoutCkXq = finder.castView(view, R.id.layout_ck_xq, "field 'layoutCkXq'");
        view = finder.findRequiredView(source, R.id.rl_parent, "field 'rlParent'");
        target.rlParent = finder.castView(view, R.id.rl_parent, "field 'rlParent'");
        view = finder.findRequiredView(source, R.id.ll_latyuot, "field 'llLatyuot'");
        target.llLatyuot = finder.castView(view, R.id.ll_latyuot, "field 'llLatyuot'");
    }

    @Override
    public void unbind(T target) {
        // Clears every reference that bind set, field for field, so the holder stops pointing at
        // the row's views after unbinding.
        target.imgSelectView = null;
        target.tvMsgTime = null;
        target.tvTitle = null;
        target.avatar = null;
        target.tvDesc = null;
        target.tvDesc2 = null;
        target.tvDesc3 = null;
        target.tvDesc4 = null;
        target.tvDesc5 = null;
        target.rlParentOne = null;
        target.layoutCkXq = null;
        target.rlParent = null;
        target.llLatyuot = null;
    }
}
