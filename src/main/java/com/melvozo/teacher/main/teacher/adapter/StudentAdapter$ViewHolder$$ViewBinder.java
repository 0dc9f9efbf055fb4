/*
 * Binds each field of a StudentAdapter row holder to its view. bind finds every id in source,
 * fails with the quoted field description when an id is missing, and casts the view to the field's
 * type. unbind nulls the same twelve fields.
 */
package com.melvozo.teacher.main.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.melvozo.teacher.R;

public class StudentAdapter$ViewHolder$$ViewBinder<T extends StudentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
		target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
		// btn_zx is required even for rows where the adapter hides it, because hiding leaves the
		// view in the layout.
		view = finder.findRequiredView(source, R.id.btn_zx, "field 'btnZx'");
		target.btnZx = finder.castView(view, R.id.btn_zx, "field 'btnZx'");
		view = finder.findRequiredView(source, R.id.right, "field 'right'");
		target.right = finder.castView(view, R.id.right, "field 'right'");
		view = finder.findRequiredView(source, R.id.name, "field 'name'");
		target.name = finder.castView(view, R.id.name, "field 'name'");
		view = finder.findRequiredView(source, R.id.text_subject, "field 'textSubject'");
		target.textSubject = finder.castView(view, R.id.text_subject, "field 'textSubject'");
		view = finder.findRequiredView(source, R.id.text_area, "field 'textArea'");
		target.textArea = finder.castView(view, R.id.text_area, "field 'textArea'");
		view = finder.findRequiredView(source, R.id.sex_tv, "field 'sexTv'");
		target.sexTv = finder.castView(view, R.id.sex_tv, "field 'sexTv'");
		view = finder.findRequiredView(source, R.id.yugufen_tv, "field 'yugufenTv'");
		target.yugufenTv = finder.castView(view, R.id.yugufen_tv, "field 'yugufenTv'");
		view = finder.findRequiredView(source, R.id.gaokaofen_tv, "field 'gaokaofenTv'");
		target.gaokaofenTv = finder.castView(view, R.id.gaokaofen_tv, "field 'gaokaofenTv'");
		// Here contentView is cast to the holder's RelativeLayout, while the message-row binder
		// treats the same id as a LinearLayout. Each binder follows its own holder's declared
		// type, so the two row layouts must declare that view accordingly.
		view = finder.findRequiredView(source, R.id.contentView, "field 'contentView'");
		target.contentView = finder.castView(view, R.id.contentView, "field 'contentView'");
		view = finder.findRequiredView(source, R.id.student_rl, "field 'studentRl'");
		target.studentRl = finder.castView(view, R.id.student_rl, "field 'studentRl'");
		view = finder.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
		target.rootLayout = finder.castView(view, R.id.rootLayout, "field 'rootLayout'");
	}

	/**
	 * Clears every field that bind set, so the holder drops its references to the row views.
	 */
	@Override
	public void unbind(T target) {
		target.avatar = null;
		target.btnZx = null;
		target.right = null;
		target.name = null;
		target.textSubject = null;
		target.textArea = null;
		target.sexTv = null;
		target.yugufenTv = null;
		target.gaokaofenTv = null;
		target.contentView = null;
		target.studentRl = null;
		target.rootLayout = null;
	}

}
