/*
 * Binds the views of a SettingActivity's content to its fields, sends clicks on three of them to
 * the activity's onClick, and clears those fields again on unbind. bind looks up each view by
 * resource id with findRequiredView, casts it where the field has a narrower type than View, and
 * wraps clicks in a DebouncingOnClickListener. unbind nulls the same ten fields that bind sets, so
 * the two lists must change together when a field is added or removed.
 */
package com.melvozo.teacher.main.teacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvozo.teacher.R;
import com.melvozo.teacher.common.ui.imageview.CircleImageView;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T>{

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup, so a click listener has to be attached before the
		// next lookup reassigns it.
		View view;
		view = finder.findRequiredView(source, R.id.headbar_title, "field 'headbar_title'");
		target.headbar_title = finder.castView(view, R.id.headbar_title, "field 'headbar_title'");
		view = finder.findRequiredView(source, R.id.headbar_left_btn_container, "field 'headbar_left_btn_container' and method 'onClick'");
		// The field is declared as a plain View, so no castView call is needed here.
		target.headbar_left_btn_container = view;
		// The debouncing listener drops clicks that arrive in quick succession, so a double tap
		// does not run onClick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// target is a final parameter, which lets each anonymous listener capture it and
				// forward the clicked view.
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.user_header_img, "field 'userHeaderImg'");
		target.userHeaderImg = finder.castView(view, R.id.user_header_img, "field 'userHeaderImg'");
		view = finder.findRequiredView(source, R.id.user_head_border, "field 'userHeadBorder'");
		target.userHeadBorder = finder.castView(view, R.id.user_head_border, "field 'userHeadBorder'");
		// The description names both the field and the method, so a missing view is reported
		// against both bindings.
		view = finder.findRequiredView(source, R.id.ly_avator, "field 'lyAvator' and method 'onClick'");
		target.lyAvator = finder.castView(view, R.id.ly_avator, "field 'lyAvator'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.name, "field 'name'");
		target.name = finder.castView(view, R.id.name, "field 'name'");
		view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
		target.phone = finder.castView(view, R.id.phone, "field 'phone'");
		view = finder.findRequiredView(source, R.id.school_name, "field 'school_name'");
		target.school_name = finder.castView(view, R.id.school_name, "field 'school_name'");
		view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
		target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
		view = finder.findRequiredView(source, R.id.ly_exit, "field 'lyExit' and method 'onClick'");
		target.lyExit = finder.castView(view, R.id.ly_exit, "field 'lyExit'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Clears every field that bind assigned, so the activity no longer holds references to the
		// views once it is unbound.
		target.headbar_title = null;
		target.headbar_left_btn_container = null;
		target.userHeaderImg = null;
		target.userHeadBorder = null;
		target.lyAvator = null;
		target.name = null;
		target.phone = null;
		target.school_name = null;
		target.tv_type = null;
		target.lyExit = null;
	}

}
