/*
 * Binds the eight view fields of AnswerListAdapter.ViewHolder to views in a row by resource id,
 * and nulls them again on unbind. Each lookup fails with the quoted field description if its id is
 * missing from the row.
 */
package com.melvozo.teacher.main.teacher.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melvozo.teacher.R;

public class AnswerListAdapter$ViewHolder$$ViewBinder<T extends AnswerListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
        target.tvYear = finder.castView(view, R.id.tv_year, "field 'tvYear'");
        view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
        target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
        view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
        target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
        view = finder.findRequiredView(source, R.id.question_tv, "field 'questionTv'");
        target.questionTv = finder.castView(view, R.id.question_tv, "field 'questionTv'");
        view = finder.findRequiredView(source, R.id.voice_iv, "field 'voiceIv'");
        target.voiceIv = finder.castView(view, R.id.voice_iv, "field 'voiceIv'");
        view = finder.findRequiredView(source, R.id.img_iv, "field 'imgIv'");
        target.imgIv = finder.castView(view, R.id.img_iv, "field 'imgIv'");
        view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
        target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
        // rootLayout is declared as a plain View, so the found view is assigned directly without
        // castView, and any view class under this id is accepted.
        view = finder.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
        target.rootLayout = view;
    }

    @Override
    public void unbind(T target) {
        // Clears the same eight fields that bind set, including rootLayout.
        target.tvYear = null;
        target.tvMonth = null;
        target.tvDay = null;
        target.questionTv = null;
        target.voiceIv = null;
        target.imgIv = null;
        target.timeTv = null;
        target.rootLayout = null;
    }
}
