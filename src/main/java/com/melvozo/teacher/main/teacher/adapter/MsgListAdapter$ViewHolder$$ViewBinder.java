/*
 * Wires each field of a MsgListAdapter row holder to its view in the inflated row. bind looks up
 * every id in source through the Finder and casts the view to the field's declared type, and
 * unbind clears the same twelve fields. ButterKnife.bind in the holder's constructor finds this
 * class by its name, so the class name and package must stay in step with the holder.
 */
package com.melvozo.teacher.main.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.melvozo.teacher.R;

public class MsgListAdapter$ViewHolder$$ViewBinder<T extends MsgListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with an error that quotes the description string when the row
		// layout lacks the id, so every id below must exist in layout_msg_item.
		view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
		target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
		view = finder.findRequiredView(source, R.id.time, "field 'time'");
		target.time = finder.castView(view, R.id.time, "field 'time'");
		view = finder.findRequiredView(source, R.id.draftsFlag, "field 'draftsFlag'");
		target.draftsFlag = finder.castView(view, R.id.draftsFlag, "field 'draftsFlag'");
		view = finder.findRequiredView(source, R.id.conferenceFlag, "field 'conferenceFlag'");
		target.conferenceFlag = finder.castView(view, R.id.conferenceFlag, "field 'conferenceFlag'");
		view = finder.findRequiredView(source, R.id.right, "field 'right'");
		target.right = finder.castView(view, R.id.right, "field 'right'");
		view = finder.findRequiredView(source, R.id.name, "field 'name'");
		target.name = finder.castView(view, R.id.name, "field 'name'");
		// The id school_name fills the field schoolname, so renaming either side means changing
		// this pair and the holder's annotation together.
		view = finder.findRequiredView(source, R.id.school_name, "field 'schoolname'");
		target.schoolname = finder.castView(view, R.id.school_name, "field 'schoolname'");
		view = finder.findRequiredView(source, R.id.text, "field 'text'");
		target.text = finder.castView(view, R.id.text, "field 'text'");
		view = finder.findRequiredView(source, R.id.contentView, "field 'contentView'");
		target.contentView = finder.castView(view, R.id.contentView, "field 'contentView'");
		view = finder.findRequiredView(source, R.id.msg_count, "field 'msgCount'");
		target.msgCount = finder.castView(view, R.id.msg_count, "field 'msgCount'");
		view = finder.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
		target.rootLayout = finder.castView(view, R.id.rootLayout, "field 'rootLayout'");
		// castView checks the found view against the field's type, so vm_flag must be an ImageView
		// in the layout, which the adapter relies on when it sets images on it.
		view = finder.findRequiredView(source, R.id.vm_flag, "field 'vmFlag'");
		target.vmFlag = finder.castView(view, R.id.vm_flag, "field 'vmFlag'");
	}

	/**
	 * Releases every view reference that bind set, so the field list here must mirror the one in
	 * bind.
	 */
	@Override
	public void unbind(T target) {
		target.avatar = null;
		target.time = null;
		target.draftsFlag = null;
		target.conferenceFlag = null;
		target.right = null;
		target.name = null;
		target.schoolname = null;
		target.text = null;
		target.contentView = null;
		target.msgCount = null;
		target.rootLayout = null;
		target.vmFlag = null;
	}

}
