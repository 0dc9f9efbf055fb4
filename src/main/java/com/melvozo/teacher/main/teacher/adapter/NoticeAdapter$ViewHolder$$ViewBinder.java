/*
 * Connects each field of a NoticeAdapter row holder to its view in the inflated row. bind looks up
 * each id in source, fails with the quoted field description if the layout lacks it, and casts
 * typed fields. unbind nulls the same fields. The row layout holds two sets of views, one
 * unsuffixed and one suffixed xxtz, and both sets are required here even though the adapter fills
 * only one set per list.
 */
package com.melvozo.teacher.main.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvozo.teacher.R;

public class NoticeAdapter$ViewHolder$$ViewBinder<T extends NoticeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.img_select_view, "field 'imgSelectView'");
		target.imgSelectView = finder.castView(view, R.id.img_select_view, "field 'imgSelectView'");
		view = finder.findRequiredView(source, R.id.tv_msg_time, "field 'tvMsgTime'");
		target.tvMsgTime = finder.castView(view, R.id.tv_msg_time, "field 'tvMsgTime'");
		view = finder.findRequiredView(source, R.id.tv_msg_title, "field 'tvMsgTitle'");
		target.tvMsgTitle = finder.castView(view, R.id.tv_msg_title, "field 'tvMsgTitle'");
		view = finder.findRequiredView(source, R.id.img_msg_logo, "field 'imgMsgLogo'");
		target.imgMsgLogo = finder.castView(view, R.id.img_msg_logo, "field 'imgMsgLogo'");
		view = finder.findRequiredView(source, R.id.tv_unread_flag, "field 'tvUnreadFlag'");
		target.tvUnreadFlag = finder.castView(view, R.id.tv_unread_flag, "field 'tvUnreadFlag'");
		view = finder.findRequiredView(source, R.id.rl_parent, "field 'rlParent'");
		// rlParent is declared as a plain View, so the found view is stored without a cast; the
		// adapter only attaches a click listener to it.
		target.rlParent = view;
		// The ids ll_xxtz_root and ll_xttz_root differ by one letter. Each pair must keep its own
		// id, because the adapter makes them visible in different modes.
		view = finder.findRequiredView(source, R.id.ll_xxtz_root, "field 'll_xxtz_root'");
		target.ll_xxtz_root = finder.castView(view, R.id.ll_xxtz_root, "field 'll_xxtz_root'");
		view = finder.findRequiredView(source, R.id.ll_xttz_root, "field 'll_xttz_root'");
		target.ll_xttz_root = finder.castView(view, R.id.ll_xttz_root, "field 'll_xttz_root'");
		view = finder.findRequiredView(source, R.id.xxtz_time, "field 'xxtz_time'");
		target.xxtz_time = finder.castView(view, R.id.xxtz_time, "field 'xxtz_time'");
		view = finder.findRequiredView(source, R.id.rl_parent_xxtz, "field 'rl_parent_xxtz'");
		// Like rlParent, the second style's click target is kept as an uncast View.
		target.rl_parent_xxtz = view;
		view = finder.findRequiredView(source, R.id.img_msg_logo_xxtz, "field 'img_msg_logo_xxtz'");
		target.img_msg_logo_xxtz = finder.castView(view, R.id.img_msg_logo_xxtz, "field 'img_msg_logo_xxtz'");
		view = finder.findRequiredView(source, R.id.tv_msg_title_xxtz, "field 'tv_msg_title_xxtz'");
		target.tv_msg_title_xxtz = finder.castView(view, R.id.tv_msg_title_xxtz, "field 'tv_msg_title_xxtz'");
		view = finder.findRequiredView(source, R.id.tv_msg_sch_name, "field 'tv_msg_sch_name'");
		target.tv_msg_sch_name = finder.castView(view, R.id.tv_msg_sch_name, "field 'tv_msg_sch_name'");
		// This is the unread marker the adapter shows or hides from the notice's is_read value.
		view = finder.findRequiredView(source, R.id.tv_unread_flag_xxtz, "field 'tv_unread_flag_xxtz'");
		target.tv_unread_flag_xxtz = finder.castView(view, R.id.tv_unread_flag_xxtz, "field 'tv_unread_flag_xxtz'");
	}

	/**
	 * Nulls all fourteen fields that bind set, so the holder no longer refers to the row's views.
	 */
	@Override
	public void unbind(T target) {
		target.imgSelectView = null;
		target.tvMsgTime = null;
		target.tvMsgTitle = null;
		target.imgMsgLogo = null;
		target.tvUnreadFlag = null;
		target.rlParent = null;
		target.ll_xxtz_root = null;
		target.ll_xttz_root = null;
		target.xxtz_time = null;
		target.rl_parent_xxtz = null;
		target.img_msg_logo_xxtz = null;
		target.tv_msg_title_xxtz = null;
		target.tv_msg_sch_name = null;
		target.tv_unread_flag_xxtz = null;
	}

}
